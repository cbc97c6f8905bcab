package client.main.vip.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/** The VIP backend's signature: MD5 hex of the sorted "k=v" pairs joined by "&", then "&key=" + key. */
public final class SignatureUtils {
   public static String sign(Map<String, String> params, String key) throws Exception {
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
         sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
      }
      sb.append("key=").append(key);
      byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) {
         hex.append(String.format("%02x", b & 0xff));
      }
      return hex.toString();
   }

   public static boolean verify(Map<String, String> params, String key, String signature) {
      try {
         return signature != null && signature.equalsIgnoreCase(sign(params, key));
      } catch (Exception e) {
         return false;
      }
   }
}
