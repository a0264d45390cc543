package com.quanolin.qingqing.weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.weighing.ui2.BabyWeightFragment;
import app.weighing.ui2.ReportFragment;

import com.quanolin.qingqing.activity.baby.BabyWeightingActivity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The baby weighing: the adult alone, then the adult holding the baby (a 60 cm baby profile). */
@RunWith(RobolectricTestRunner.class)
public class BabyWeighingTest extends WeighingTestBase {

    private BabyWeightingActivity weigh(String readings) {
        System.setProperty("scale.weight", readings);
        return launch(BabyWeightingActivity.class, profile(4, 0, 60, 0));
    }

    @Test
    public void babyWeightIsTheGainOverTheAdult() {
        List<String> stored = watchReports();
        BabyWeightingActivity activity = weigh("60,64");
        settle(5);
        assertTrue(activity.getTopFragment() instanceof ReportFragment);
        ReportEntity server = api.getProfileReport(((ReportFragment) activity.getTopFragment()).report.getProfile().getId())
                .blockingFirst().getData();
        assertEquals(4.0, server.getWeight(), 0);
        assertEquals(11.11, server.getBmi(), 0.005);
        assertTrue(stored.get(0), stored.get(0).matches("localReport\\d+ 4.0 true"));
        assertEquals(List.of(server.getReportId() + " 4.0 false"), stored.subList(1, stored.size()));
    }

    @Test
    public void aGainUnder2KgIsStillTheAdult() {
        BabyWeightingActivity activity = weigh("60,61.5,63");
        settle(5);
        assertTrue(activity.getTopFragment() instanceof BabyWeightFragment);
        assertTrue(reports().isEmpty());

        activity = weigh("60,61.5,64");
        settle(5);
        assertEquals(2.5, reports().get(0).getWeight(), 0);
    }
}
