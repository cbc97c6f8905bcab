/*
 * Builds, signs and sends the subscription HTTP requests and parses their replies. Each request
 * method takes a timestamp, signs a map of selected fields and pairs a body filler with a response
 * parser, then hands both to ApiRequestExecutor. The status, prepay-id and order-list parsers
 * check the reply's signature before using it, and the status parser also persists the result.
 * Goods replies fill the static goodsCache and equityVersion. fetchGoods reuses that cache and
 * purchase bodies read the version, so a goods fetch should come before createBuyOrder.
 */
package client.main.vip.api;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.os.Build;

import common.SuffixProvider;
import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;

import camera.core.common.VipManager;
import app.cynodex.base.net.ApiRequestExecutor;
import app.cynodex.base.net.ApiResult;
import client.main.common.storage.SpHelper;
import client.common.config.host.HostUrls;

import com.data.GoodsExtra;
import com.data.VipGoods;
import com.data.VipGoodsGroup;
import com.data.VipOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订阅相关 HTTP 接口的封装层。
 * 检查 VIP 状态、拉取商品列表、创建预付款、查订单、退款。
 */
public final class VipApi {
   public static final VipApi instance = new VipApi();

   /**
    * Shared goods groups keyed by equity name; every goods response clears and refills the map,
    * and fetchGoods can answer from it without a network call.
    */
   public static HashMap<String, List<VipGoodsGroup>> goodsCache = new HashMap<>();
   /**
    * Version of the current equity's goods group, copied into each purchase body; it stays 0 until
    * a goods response holding the current equity name has been parsed.
    */
   public static int equityVersion;

   // 供 lambda 类使用的静态访问方法
   public static final void setGoodsCache(HashMap goodsCache) {
      VipApi.goodsCache = goodsCache;
   }

   public static final RefundResult parseRefundResponse(VipApi api, Object root) {
      return api.parseRefund(root);
   }

   public static final VipStatus parseVipStatusResponse(VipApi api, Object root) {
      return api.parseVipStatus(root);
   }

   // 默认参数桥接：mask 第 1 位置位时 refresh 取默认值 false
   public static List fetchGoods$default(VipApi api, boolean refresh, int mask, Object marker) {
      // Example: mask 1 with refresh true calls fetchGoods(false); mask 0 passes refresh through
      // unchanged.
      return api.fetchGoods((mask & 1) != 0 ? false : refresh);
   }

   public static final void setEquityVersion(int version) {
      equityVersion = version;
   }

   public static final HashMap getGoodsCache() {
      return goodsCache;
   }

   public static final String parsePrepayIdResponse(VipApi api, Object root) {
      return api.parsePrepayId(root);
   }

   public static final HashMap parseGoodsCacheResponse(VipApi api, Object root) {
      return api.parseGoodsCache(root);
   }

   public static final int getEquityVersion() {
      return equityVersion;
   }

   public static final ApiResult parseOrderListResponse(VipApi api, Object root) {
      return api.parseOrderList(root);
   }

   // HTTP 请求：检查 VIP 状态
   public final VipStatus checkVip() {
      // Without an account no request is made and null is returned, the same value a failed
      // signature check produces.
      if (!VipManager.INSTANCE.hasAccount()) {
         return null;
      }
      long timestamp = System.currentTimeMillis();
      String userName = VipManager.INSTANCE.getUserName();
      String safeUserName = userName != null ? userName : "";

      // The signature covers only appId and the timestamp; the body below carries the same
      // timestamp value, so the signed and sent values match.
      String signature = sign(MapsKt.toSortedMap(MapsKt.mapOf(
            TuplesKt.to("appId", ""),
            TuplesKt.to("timestamp", String.valueOf(timestamp)))));

      String hostUrl = HostUrls.getVipHost();
      // A missing user name becomes an empty path segment, so the URL then ends with the slash.
      String url = hostUrl + "stream/v3/has/" + safeUserName;

      VipApi$VipStatusBody body = new VipApi$VipStatusBody(timestamp, signature, "");
      VipApi$VipStatusParser parser = VipApi$VipStatusParser.INSTANCE;
      return (VipStatus) execute(url, body, parser);
   }

   // HTTP 请求：拉取商品列表
   public final List<VipGoodsGroup> fetchGoods(boolean refresh) {
      // The cache is used only when refresh is false and the cache holds an entry for the current
      // equity name; an empty cache or a missing name falls through to the network.
      if (!refresh && !goodsCache.isEmpty()) {
         List<VipGoodsGroup> cached = goodsCache.get(this.getEquityName());
         if (cached != null) return cached;
      }
      String url = Intrinsics.stringPlus(HostUrls.getVipHost(), "stream/v2/goods");
      VipApi$AppIdBody body = VipApi$AppIdBody.INSTANCE;
      VipApi$GoodsListParser parser = VipApi$GoodsListParser.INSTANCE;
      return (List<VipGoodsGroup>) execute(url, body, parser);
   }

   // HTTP 请求：创建预付款订单
   public final String createBuyOrder(String goodsId, String channelId, boolean isRenew, String cycleGoodsId) {
      try {
         String userName = VipManager.INSTANCE.getUserName();
         String uid = userName != null ? userName : "";
         // The timestamp is stored as a string here, and BuyBody later copies these entries over
         // its own fields, so this is the timestamp the server receives.
         Map params = MapsKt.mutableMapOf(new Pair[]{
               TuplesKt.to("appId", ""),
               TuplesKt.to("userId", uid),
               TuplesKt.to("goodsId", goodsId),
               TuplesKt.to("timestamp", String.valueOf(System.currentTimeMillis()))
         });
         // Renewal example: with cycleGoodsId "" the code adds cycleGoodsId=goodsId and the given
         // channelId; a non-empty cycleGoodsId is sent as is with channel "53", and that channel
         // replaces the channelId argument in the body. cycleGoodsId must be non-null whenever
         // isRenew is true, because its length is read.
         if (isRenew) {
            if (cycleGoodsId.length() > 0) {
               params.put("cycleGoodsId", cycleGoodsId);
               params.put("channelId", "53");
            } else {
               params.put("cycleGoodsId", goodsId);
               params.put("channelId", channelId);
            }
         }
         MapsKt.toSortedMap(params);
         // baseParam describes the client build and the device; it is sent as a nested object,
         // outside the signed fields.
         JSONObject baseParam = new JSONObject();
         String suffix = SuffixProvider.getSuffix();
         baseParam.put("clientId", suffix != null ? suffix : "");
         String pkgKey = SdkFacade.getChannel();
         baseParam.put("channelId", pkgKey != null ? pkgKey : "");
         baseParam.put("versionCode", 1);
         baseParam.put("versionName", "");
         baseParam.put("model", Build.MODEL);
         baseParam.put("packageName", "com.example.chatclient");

         // Signed after the renewal fields are added, so the signature covers cycleGoodsId and the
         // renewal channel.
         String sign = sign(params);

         // With a non-empty cycleGoodsId, channel "43" renewals go to stream/cycle/buy like the
         // others; non-renewals always use stream/v2/buy.
         String endpoint;
         // 渠道 43 的续费单在没有 cycleGoodsId 时走普通购买接口
         if (Intrinsics.areEqual(channelId, "43") && isRenew && cycleGoodsId.length() == 0) {
            endpoint = "stream/v2/buy";
         } else if (isRenew) {
            endpoint = "stream/cycle/buy";
         } else {
            endpoint = "stream/v2/buy";
         }
         String url = Intrinsics.stringPlus(HostUrls.getVipHost(), endpoint);
         // params also serves as the body's extra map, so every signed field appears again at the
         // top level of the body.
         VipApi$BuyBody body = new VipApi$BuyBody("", sign, uid, channelId, goodsId, baseParam, params);
         VipApi$PrepayIdParser parser = VipApi$PrepayIdParser.INSTANCE;
         return (String) ApiRequestExecutor.execute(url, body, parser);
      } catch (Throwable undeclared) {
         // A JSONException from baseParam.put and any failure from the executor both leave here
         // unchanged.
         throw sneakyThrow(undeclared);
      }
   }

   // HTTP 请求：拉取订单列表
   public final ApiResult<VipOrder> fetchOrderList(int page, int pageSize) {
      long timestamp = System.currentTimeMillis();
      String userName = VipManager.INSTANCE.getUserName();
      String safeUserName = userName != null ? userName : "";
      // All six signed values are repeated in the body, which adds only equityName outside the
      // signature.
      String sign = sign(MapsKt.toSortedMap(MapsKt.mapOf(
            TuplesKt.to("equityId", ""),
            TuplesKt.to("timestamp", String.valueOf(timestamp)),
            TuplesKt.to("appId", ""),
            TuplesKt.to("userId", safeUserName),
            TuplesKt.to("page", String.valueOf(page)),
            TuplesKt.to("pageSize", String.valueOf(pageSize)))));

      String url = Intrinsics.stringPlus(HostUrls.getVipHost(), "stream/v1/orderList");
      VipApi$OrderListBody body = new VipApi$OrderListBody("", timestamp, sign, "", safeUserName, page, pageSize);
      VipApi$OrderListParser parser = VipApi$OrderListParser.INSTANCE;
      return (ApiResult<VipOrder>) execute(url, body, parser);
   }

   // HTTP 请求：退款
   public final RefundResult refundOrder(VipOrder order, String name, String phone, String appName, int reason, String suggestion) {
      long timestamp = System.currentTimeMillis();
      String userName = VipManager.INSTANCE.getUserName();
      String safeUserName = userName != null ? userName : "";
      // The user id is signed, but the refund body has no userId field; the user name travels in
      // the URL path instead.
      String sign = sign(MapsKt.toSortedMap(MapsKt.mapOf(
            TuplesKt.to("timestamp", String.valueOf(timestamp)),
            TuplesKt.to("appId", ""),
            TuplesKt.to("userId", safeUserName))));

      String hostUrl = HostUrls.getVipHost();
      String url = hostUrl + "stream/v2/refund/" + safeUserName;

      VipApi$RefundBody body = new VipApi$RefundBody(timestamp, sign, "", order, name, phone, appName, reason, suggestion);
      VipApi$RefundParser parser = VipApi$RefundParser.INSTANCE;
      return (RefundResult) execute(url, body, parser);
   }

   public final List<VipGoods> parseGoodsArray(JSONArray array) {
      // A missing array gives an immutable empty list; entries that are not JSON objects are
      // skipped, so the result can be shorter than the array.
      if (array == null) {
         return CollectionsKt.emptyList();
      }
      ArrayList<VipGoods> list = new ArrayList<>();
      int len = array.length();
      for (int i = 0; i < len; i++) {
         JSONObject obj = array.optJSONObject(i);
         if (obj != null) {
            list.add(parseGoods(obj));
         }
      }
      return list;
   }

   public final VipGoods parseGoods(JSONObject json) {
      // Missing keys fall back to the opt* defaults: empty strings for text, and 0 for days and
      // isTrial.
      List<String> flags = parseStringList(json.optJSONArray("flags"));
      List<String> images = parseStringList(json.optJSONArray("images"));
      GoodsExtra extra = parseGoodsExtra(json.optJSONObject("extra"));
      String equityId = json.optString("equityId");
      String goodsId = json.optString("goodsId");
      String goodsName = json.optString("goodsName");
      String price = json.optString("price");
      String oriPrice = json.optString("oriPrice");
      String disPrice = json.optString("disPrice");
      int days = json.optInt("days");
      int isTrial = json.optInt("isTrial");
      return new VipGoods(equityId, goodsId, goodsName, price, oriPrice, disPrice, days, isTrial, flags, images, extra);
   }

   public final List<String> parseStringList(JSONArray array) {
      List<String> list = new ArrayList<>();
      // Unlike parseGoodsArray, a missing array yields a new mutable empty list.
      if (array == null) {
         return list;
      }
      int len = array.length();
      for (int i = 0; i < len; i++) {
         String str = array.optString(i);
         if (str != null) {
            list.add(str);
         }
      }
      return list;
   }

   public final GoodsExtra parseGoodsExtra(JSONObject json) {
      String position = json.optString("position");
      String tag = json.optString("tag");
      String bottom = json.optString("bottom");
      String unitPrice = json.optString("unitPrice");
      String underline = json.optString("underline");
      String leftPrice = json.optString("leftPrice");
      String rightPrice = json.optString("rightPrice");
      String newUnitPrice = json.optString("newUnitPrice");
      String unitSuffix = json.optString("unitSuffix");
      // isHidden and payMode default to "0" when absent; the other fields default to empty
      // strings.
      String isHidden = json.optString("isHidden", "0");
      String payMode = json.optString("payMode", "0");
      String bindGoodsId = json.optString("bindGoodsId");
      String everyPrice = json.optString("everyPrice");
      return new GoodsExtra(position, tag, bottom, unitPrice, newUnitPrice, underline, leftPrice, rightPrice,
            unitSuffix, isHidden, payMode, bindGoodsId, everyPrice);
   }

   public final String parsePrepayId(Object root) {
      // A root that is not a JSONObject yields null, and so does a reply whose timestamp and
      // prepayid fail verification against its signature.
      if (root instanceof JSONObject) {
         JSONObject obj = (JSONObject) root;
         long ts = obj.optLong("timestamp");
         String sig = obj.optString("signature");
         String prepayId = obj.optString("prepayid");

         // Example: an absent timestamp reads as 0 and is verified as the string "0".
         if (SignatureUtils.verify(MapsKt.toSortedMap(MapsKt.mapOf(
               TuplesKt.to("timestamp", String.valueOf(ts)),
               TuplesKt.to("prepayid", prepayId.toString()))), "1", sig)) {
            return prepayId;
         }
         return null;
      }
      return null;
   }

   public final VipStatus parseVipStatus(Object root) {
      if (root instanceof JSONObject) {
         JSONObject obj = (JSONObject) root;
         long ts = obj.optLong("timestamp");
         String sig = obj.optString("signature");
         int has = obj.optInt("has");
         long endTime = obj.optLong("endTime");

         // Verification covers timestamp, has and endTime as decimal strings; an unverified reply
         // leaves the stored status untouched.
         if (SignatureUtils.verify(MapsKt.toSortedMap(MapsKt.mapOf(
               TuplesKt.to("timestamp", String.valueOf(ts)),
               TuplesKt.to("has", String.valueOf(has)),
               TuplesKt.to("endTime", String.valueOf(endTime)))), "1", sig)) {
            // These values are stored before returning, so the saved status and end time are
            // updated even if the caller discards the result; the force-VIP flag is cleared only
            // on a verified reply.
            SpHelper.putInt("vip_status_sp", SdkFacade.getContext(), "key_vip_status", has);
            SpHelper.putLong("vip_status_sp", SdkFacade.getContext(), "key_vip_end_time", endTime);
            VipManager.INSTANCE.setForceVip(false);
            return new VipStatus(has, endTime);
         }
         return null;
      }
      return null;
   }

   public final HashMap<String, List<VipGoodsGroup>> parseGoodsCache(Object root) {
      // The shared map is cleared first, so a reply that is not an array leaves the cache empty
      // and the next fetchGoods requests again.
      goodsCache.clear();
      if (root instanceof JSONArray) {
         JSONArray array = (JSONArray) root;
         int len = array.length();
         for (int i = 0; i < len; i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
               String name = obj.optString("equityName");
               ArrayList<VipGoodsGroup> list = new ArrayList<>();
               // Each equity name maps to a one-element list; a later object with the same name
               // replaces the earlier one.
               list.add(parseGoodsGroup(obj));
               goodsCache.put(name, list);
            }
         }
      }
      return goodsCache;
   }

   public final VipGoodsGroup parseGoodsGroup(JSONObject json) {
      String equityId = json.optString("equityId");
      String equityName = json.optString("equityName");
      int version = json.optInt("equityVersion");
      List<VipGoods> goods = parseGoodsArray(json.optJSONArray("goods"));
      return new VipGoodsGroup(equityId, equityName, version, goods);
   }

   public final ApiResult<VipOrder> parseOrderList(Object root) {
      if (root instanceof JSONObject) {
         JSONObject obj = (JSONObject) root;
         long ts = obj.optLong("timestamp");
         boolean ie = obj.optBoolean("isEnd");
         String sig = obj.optString("signature");

         // isEnd is verified as "true" or "false", the form String.valueOf gives a boolean.
         if (SignatureUtils.verify(MapsKt.toSortedMap(MapsKt.mapOf(
               TuplesKt.to("timestamp", String.valueOf(ts)),
               TuplesKt.to("isEnd", String.valueOf(ie)))), "1", sig)) {
            ApiResult<VipOrder> result = new ApiResult<>();
            result.setEnd(ie);
            // items is read only after verification succeeds; a missing array yields an empty
            // list.
            result.setItems(instance.parseOrders(obj.optJSONArray("items")));
            return result;
         }
         return null;
      }
      return null;
   }

   public final List<VipOrder> parseOrders(JSONArray array) {
      // Same rules as parseGoodsArray: null gives an empty list and entries that are not objects
      // are dropped.
      if (array == null) {
         return CollectionsKt.emptyList();
      }
      ArrayList<VipOrder> list = new ArrayList<>();
      int len = array.length();
      for (int i = 0; i < len; i++) {
         JSONObject obj = array.optJSONObject(i);
         if (obj != null) {
            list.add(parseOrder(obj));
         }
      }
      return list;
   }

   public final VipOrder parseOrder(JSONObject json) {
      // Missing fields default to empty strings and zeros.
      String uid = json.optString("userId");
      String oid = json.optString("orderId");
      int st = json.optInt("orderStatus");
      long pt = json.optLong("payTime");
      long sa = json.optLong("startTime");
      long ea = json.optLong("endTime");
      String gn = json.optString("goodsName");
      String cid = json.optString("channelId");
      String pr = json.optString("price");
      return new VipOrder(uid, oid, st, pt, sa, ea, gn, cid, pr);
   }

   public final RefundResult parseRefund(Object root) {
      // The refund reply is returned as read: its timestamp and signature go into RefundResult
      // without verification here, and a root that is not an object gives null.
      if (root instanceof JSONObject) {
         JSONObject obj = (JSONObject) root;
         String oid = obj.optString("orderId");
         boolean rr = obj.optBoolean("refundResult");
         long ts = obj.optLong("timestamp");
         String sig = obj.optString("signature");
         return new RefundResult(oid, rr, ts, sig);
      }
      return null;
   }

   public final String getEquityName() {
      // Read on every call, so the cache lookup in fetchGoods and any body built afterwards follow
      // the current setting.
      String equityName = SyncFacade.INSTANCE.getString("", "");
      return equityName;
   }

   public final String sign(Map<String, String> map) {
      try {
         // Any exception from the signer yields null, and callers pass that null on into their
         // bodies.
         return SignatureUtils.sign(map, "");
      } catch (Exception e) {
         return null;
      }
   }

   // Kotlin 不检查受检异常：请求失败的 ApiException 原样抛给调用方
   private static Object execute(String url, kotlin.jvm.functions.Function1 body, kotlin.jvm.functions.Function1 parser) {
      try {
         // Returns whatever the parser produced, untyped; each caller casts it to its own result
         // type.
         return ApiRequestExecutor.execute(url, body, parser);
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   // 不声明地重新抛出受检异常
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
      // RuntimeException return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
