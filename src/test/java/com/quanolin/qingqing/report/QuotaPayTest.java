/*
 * Walks a purchase from the quota list to the pay screen against the local server. Choosing the
 * third of five quotas sets the total, and finishing the choice starts QuotaPayActivity. The test
 * builds that activity itself from the started intent, keeping its controller so it can pause and
 * resume it as if returning from payment. While the server has the order unpaid the screen toasts
 * payFail and stays open. Once ApiServer marks the last order paid, the screen finishes with
 * RESULT_OK and the bought item appears in the user's buy index.
 */
package com.quanolin.qingqing.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.weighing.MoreQuotaActivity;
import com.quanolin.qingqing.activity.weighing.QuotaPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Buying a report item: the quota list, an order on the server, WeChat pay that answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class QuotaPayTest extends ReportTestBase {

    @Test
    public void orderStaysUnpaidUntilTheServerSaysPaid() {
        MoreQuotaActivity list = launch(MoreQuotaActivity.class, new Intent());
        RecyclerView quotas = list.findViewById(R.id.item_recycler_view);
        // The list fills from the server, so the test waits for all five quotas before tapping
        // one.
        waitFor(() -> quotas.getAdapter().getItemCount() == 5, 5);
        Person.click(quotas.getChildAt(2));
        assertEquals("\uffe56.90", ((TextView) list.findViewById(R.id.total)).getText().toString());
        Person.click(list.findViewById(R.id.choose_complete));
        // Under Robolectric the click only records the started intent, so the pay screen is built
        // by hand from it below.
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(QuotaPayActivity.class.getName(), pay.getComponent().getClassName());

        // The controller is kept so that pausing and resuming the activity can stand for coming
        // back from the payment app.
        ActivityController<QuotaPayActivity> c = Robolectric.buildActivity(QuotaPayActivity.class, pay).setup();
        QuotaPayActivity a = c.get();
        settle(1);
        assertEquals("\uffe56.90", ((TextView) a.findViewById(R.id.total)).getText().toString());
        RecyclerView methods = a.findViewById(R.id.item_pay_method_recycler_view);
        Person.click(methods.getChildAt(1));
        Person.click(a.findViewById(R.id.choose_complete));
        settle(2);
        // Back from WeChat (not installed here): the server still has the order unpaid.
        c.pause().resume();
        // The screen stays open and shows payFail while the order is unpaid on the server.
        waitFor(() -> a.getString(R.string.payFail).equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5);
        assertFalse(a.isFinishing());
        // While unpaid, the buy index still reports fat-free mass as not bought.
        assertFalse(api.getUserBuyIndex().blockingFirst().getData().isFatFreeMass());

        // lastOrderId is the order the pay screen just created; marking it paid on the server is
        // the only change before the next resume.
        ApiServer.markOrderPaid(ApiServer.lastOrderId());
        c.pause().resume();
        waitFor(a::isFinishing, 5);
        // The pay screen hands RESULT_OK back to whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(api.getUserBuyIndex().blockingFirst().getData().isFatFreeMass());
        // The bought item leaves the quota list: 5 offered before the purchase, 4 after.
        assertEquals(4, api.getQuotas().blockingFirst().getData().size());
    }
}
