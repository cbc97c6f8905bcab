package client.main.vip.api;

/** The answer of stream/v3/has: the VIP status (1 = VIP) and its end time. */
public final class VipStatus {
   private final int status;
   private final long expireTime;

   public VipStatus(int status, long expireTime) {
      this.status = status;
      this.expireTime = expireTime;
   }

   public final int getStatus() {
      return this.status;
   }

   public final long getExpireTime() {
      return this.expireTime;
   }
}
