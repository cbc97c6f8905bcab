package client.main.store;

import android.content.Context;

import client.main.common.storage.SpHelper;

/** When the trial offer of each goods item was first shown (per goods id). */
public final class TrialTimeStore {
   public static final TrialTimeStore INSTANCE = new TrialTimeStore();

   public final long getStartTime(Context context, String goodsId) {
      return SpHelper.getLong("trial_time_sp", context, goodsId, 0L);
   }

   public final void saveStartTime(Context context, String goodsId, long startTime) {
      SpHelper.putLong("trial_time_sp", context, goodsId, startTime);
   }
}
