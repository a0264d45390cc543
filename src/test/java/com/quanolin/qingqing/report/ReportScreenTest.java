/*
 * Opens ReportActivity on the newer of two uploaded reports and checks what each part of the
 * screen takes from that upload. These are weight 70 and score 86 as sent by uploadAt, and a
 * metric list that holds none of the labels shown elsewhere. They also include two category rows,
 * the body-shape grid with its marked shape, and the five-row segment list behind the arrow.
 */
package com.quanolin.qingqing.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening a server report: the graded metric list, the score, the enum cards and the segments. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreenTest extends ReportTestBase {

    @Test
    public void reportShowsMetricsScoreAndSegments() {
        upload(3, 22, 72, 24);
        ReportEntity report = upload(0, 22, 70, 22);
        ReportActivity a = launch(ReportActivity.class, new Intent().putExtra("report", report).putExtra("fromME", true));

        // 70 is the weight of the report opened, not the 72 of the earlier upload.
        assertEquals("70", a.numberTv.getText().toString());
        assertTrue(a.detailTv.getText().length() > 0);
        Person.assertUsable(a.scoreTv);
        // 86 is the score every uploadAt call sends.
        assertEquals("86", a.scoreTv.getText().toString());
        // The list keeps plain metrics; score, categories, segments and muscle_content go elsewhere.
        assertTrue(a.metricAdapter.getItemCount() >= 5);
        for (ReportDataEntity e : a.report.getData()) {
            // The pattern covers the score, both category labels, muscle_content and every arm,
            // leg and trunk segment label; the offending label is the failure message.
            assertFalse(e.getTypeLabel(), e.getTypeLabel().matches("score|body_shape|state_of_nutrition|muscle_content|.*_(arm|leg)_.*|trunk_.*"));
        }
        assertEquals(2, a.typeIntroList.getChildCount());
        // The body shape row opens on the nine shapes, the measured one marked.
        Person.click(a.typeIntroList.getChildAt(0));
        settle(1);
        RecyclerView shapes = a.typeIntroList.getChildAt(0).findViewById(R.id.profile_body_shape_recycler);
        Person.assertUsable(shapes);
        assertEquals(9, shapes.getChildCount());
        // uploadAt sends bodyShape 5 and the mark sits on child 4, the fifth of the nine shapes.
        Person.assertUsable(shapes.getChildAt(4).findViewById(R.id.selectedMark));
        Person.assertUsable(a.leftUpperLimb);
        // The segment explanation stays hidden until the arrow row is tapped.
        assertEquals(View.GONE, a.eightIntroLl.getVisibility());
        Person.click(a.arrowLl);
        Person.assertUsable(a.eightRecyclerView);
        // Five rows, one for each segment uploadAt sends: both arms, both legs and the trunk.
        assertEquals(5, a.eightRecyclerView.getAdapter().getItemCount());
    }
}
