/*
 * Robolectric tests open the agent's menu, switch pages through the drawer and wait for the jobs
 * and earnings lists to fill from the backend. The job helper books a job for this agent and posts
 * its statuses, and page looks up a tab of the jobs pager by type among the current fragment's
 * child fragments. loaded reads the adapter's progress flag, so counts are only trusted once a
 * page has answered.
 */
package com.obmelor.fragments.deliveryagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.adapters.JobDetailsAdapter;
import com.obmelor.activities.deliveryagent.DeliveryAgentMenuActivity;
import com.obmelor.activities.deliveryagent.DeliveryAgentMenuActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.common.LocationHelper;

/** The agent's job lists (active and past) and earnings pages, opened from the drawer. */
@Config(shadows = DeliveryAgentMenuActivityTest.GpsSetting.class)
public class JobsFragmentTest extends AppTest {

    private String token;
    private DeliveryAgentMenuActivity menu;

    @Before
    public void agentSession() {
        // The field is static; resetting it keeps a client left by an earlier test out of this
        // one.
        LocationHelper.apiClient = null;
        token = AppRunner.signInAgent();
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DeliveryAgentMenuActivityTest.gps(true);
    }

    /**
     * Each status is posted in the order given; "1400" uses accept-reject and the rest set-status,
     * so ending at 2100 gives a past job and stopping at 1400 an active one.
     */
    private String job(String... statuses) {
        String id = AppRunner.offerJobToAgent(token, "1", "5", 0);
        for (String status : statuses) {
            AppRunner.api("POST", "secure/bookings/" + id + (status.equals("1400") ? "/accept-reject" : "/set-status"), token,
                    "{\"bookingStatusId\":\"" + status + "\"}");
        }
        return id;
    }

    /**
     * Returns the first child fragment of the wanted type, or null while the pager has not yet
     * created that tab; the awaits check for null first.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : menu.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The list's page has answered (its progress row, counted as an item while loading, is gone). */
    private static boolean loaded(RecyclerView list) {
        return !((JobDetailsAdapter) list.getAdapter()).showProgress;
    }

    @Test
    public void activeAndPastJobsAreListed() {
        // One job is delivered and one is only accepted, so exactly one active job is expected.
        job("1400", "1500", "1700", "1800", "2100");
        job("1400");
        menu = AppRunner.launch(DeliveryAgentMenuActivity.class, new Intent());
        AppRunner.await("home", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment);
        // the user sees the job in hand on the home page before opening the drawer
        AppRunner.await("the current job", () -> ((DeliveryAgentHomeFragment) menu.getCurrentFragment()).layoutCurrentJob.isShown());
        // Acts as if the drawer item had been tapped.
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_jobs, 0);
        AppRunner.await("jobs", () -> menu.getCurrentFragment() instanceof JobsFragment);
        assertEquals(menu.getString(R.string.menu_title_my_jobs), menu.txtHeader.getText().toString());
        AppRunner.await("active list", () -> page(ActiveJobsFragment.class) != null
                && page(ActiveJobsFragment.class).rvActiveJobs.getAdapter() != null
                && loaded(page(ActiveJobsFragment.class).rvActiveJobs) && page(ActiveJobsFragment.class).rvActiveJobs.getAdapter().getItemCount() == 1);
        assertFalse("no \"No data found\" under the list", page(ActiveJobsFragment.class).tvNoData.isShown());
        ((JobsFragment) menu.getCurrentFragment()).viewPagerJobs.setCurrentItem(1);
        // The past tab's list field is also named rvActiveJobs; its count is checked as at least
        // one, so other delivered jobs of the agent do not fail it.
        AppRunner.await("past list", () -> page(PastJobsFragment.class) != null
                && page(PastJobsFragment.class).rvActiveJobs.getAdapter() != null
                && loaded(page(PastJobsFragment.class).rvActiveJobs) && page(PastJobsFragment.class).rvActiveJobs.getAdapter().getItemCount() >= 1);
        assertFalse("no \"No data found\" under the list", page(PastJobsFragment.class).tvNoData.isShown());
    }

    @Test
    public void jobTakenAfterAnEmptyActiveListIsShownOnReturn() {
        // Sets each of the agent's active bookings to 1200 so the active list starts empty.
        for (JsonElement active : JsonParser.parseString(AppRunner.api("GET", "secure/bookings-list?type=Active&limit=100&offset=0", token, null)).getAsJsonArray()) {
            AppRunner.api("POST", "secure/bookings/" + active.getAsJsonObject().get("id").getAsString() + "/set-status", token, "{\"bookingStatusId\":\"1200\"}");
        }
        // The controller is kept so the test can pause and resume the activity.
        ActivityController<DeliveryAgentMenuActivity> screen = Robolectric.buildActivity(DeliveryAgentMenuActivity.class, new Intent()).setup();
        menu = screen.get();
        AppRunner.await("home", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment);
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_jobs, 0);
        AppRunner.await("no active job", () -> page(ActiveJobsFragment.class) != null && page(ActiveJobsFragment.class).tvNoData.isShown());
        // Taken while the active tab shows its empty text.
        job("1400");
        // the agent leaves the app and comes back
        screen.pause().resume();
        // After resuming, the tab must load again: one job listed, the list shown and the empty
        // text hidden.
        AppRunner.await("the job listed", () -> loaded(page(ActiveJobsFragment.class).rvActiveJobs)
                && page(ActiveJobsFragment.class).rvActiveJobs.getAdapter().getItemCount() == 1);
        assertTrue(page(ActiveJobsFragment.class).rvActiveJobs.isShown());
        assertFalse(page(ActiveJobsFragment.class).tvNoData.isShown());
    }

    @Test
    public void earningsOfTheDeliveredJobs() {
        job("1400", "1500", "1700", "1800", "2100");
        menu = AppRunner.launch(DeliveryAgentMenuActivity.class, new Intent());
        AppRunner.await("home", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment);
        // Opens the earnings page, which must list at least the delivered job.
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_transactions, 0);
        AppRunner.await("earnings", () -> menu.getCurrentFragment() instanceof MyTransactionFragment
                && ((MyTransactionFragment) menu.getCurrentFragment()).rvTransactions.getAdapter() != null
                && ((MyTransactionFragment) menu.getCurrentFragment()).rvTransactions.getAdapter().getItemCount() >= 1);
        assertEquals(menu.getString(R.string.menu_title_transactions), menu.txtHeader.getText().toString());
    }
}
