/*
 * When the app whose id is stored in a string resource is not installed, registers a periodic ask
 * rule named handwrite_app that runs HandwriteService.
 */
package handwrite;

import android.content.Context;

import app.ratings.PeriodicAskManager;

import app.resources.DisplayUtils;

import strings.StringIds;

import promotion.HandwriteService;

public class HandwriteScheduler {
  private Context context;
  private PeriodicAskManager jobScheduler;

  public HandwriteScheduler(Context context, PeriodicAskManager jobScheduler) {
    this.context = context;
    this.jobScheduler = jobScheduler;
  }

  public void scheduleHandwriteJob() {
    if (!DisplayUtils.isAppInstalled(context, context.getString(StringIds.handwriteAppId))) {
      // The two durations are 3 days and 1 day in milliseconds.
      jobScheduler.addRule(
          "handwrite_app", 259200000L, 86400000L, 5L, 2L, HandwriteService.class);
    }
  }
}
