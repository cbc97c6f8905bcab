/*
 * Client for the AI image endpoints. Each request method joins the API host with a path. It builds
 * a filler that writes request fields into a JSONObject and a parser that turns the response
 * payload into a bean, then passes them to ApiRequestExecutor. Methods that send a local image
 * first run it through compressImage. That downsamples large pictures, corrects JPEG rotation and
 * caches a JPEG copy beside the original under a "_c.jpg" name. The separate parser and filler
 * classes reach the parse and JSON-rewrite helpers through the static wrappers on the shared
 * INSTANCE. The nested beans hold plain values and compare field by field.
 */
package app.cynodex.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cynodex.base.image.ExifUtil;
import app.http.ApiException;
import app.cynodex.base.net.ApiResult;
import app.cynodex.base.net.ApiRequestExecutor;
import app.cynodex.base.net.ImageInput;
import client.common.config.host.HostUrls;
import client.common.model.EmojiEngineConfig;
import client.common.model.ExtraInfo;
import client.common.model.FreeTimesBean;
import client.common.model.WallpaperBean;

public final class AiImageApi {
    /**
     * Single shared instance. The parser classes and PaintRequestFiller call back into it through
     * the static wrappers, and the class keeps no fields, so calls share no state.
     */
    public static final AiImageApi INSTANCE = new AiImageApi();

    /**
     * Looks up a keyword task by id. The request carries only a nonce, a timestamp and the taskId,
     * with an empty image path, and WordRecordParser reads the id and output fields of the reply.
     */
    public final Image2KeyWordBean getWordRecord(String taskId) throws ApiException {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        return (Image2KeyWordBean) ApiRequestExecutor.postWithImage$default(
            Intrinsics.stringPlus(HostUrls.getApiHost(), "ai/innovation/ai_word/record"),
            "",
            new TaskIdFiller(taskId), null, WordRecordParser.INSTANCE, false, 8, null);
    }

    /**
     * Deletes creation id for userId. BooleanResultParser yields TRUE for any non-null payload, so
     * the result is true whenever the executor reaches parsing; it does not come from a field of
     * the reply.
     */
    public final boolean deleteWallpaper(int id, String userId) throws ApiException {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Boolean result = ApiRequestExecutor.post(
            Intrinsics.stringPlus(HostUrls.getApiHost(), "/v1/user/wallpaper/delete"),
            new CreationIdFiller(id, userId),
            BooleanResultParser.INSTANCE);
        return result.booleanValue();
    }

    /**
     * Compresses the picture at path, then uploads the resulting file with no extra request
     * fields, and the reply's checksum and url fill an ImageFileBean. compressImage returns the
     * original path when the file is missing or decoding fails, so that path is uploaded instead.
     */
    public final ImageFileBean uploadChangeFaceImage(String path, ImageInput imageInput) {
        try {
            Intrinsics.checkNotNullParameter(path, "path");
            String compressedPath = compressImage(path);
            return (ImageFileBean) ApiRequestExecutor.postWithImage$default(
                Intrinsics.stringPlus(HostUrls.getApiHost(), "v1/camera/changeface/file/upload"),
                compressedPath,
                NoOpFiller.INSTANCE,
                imageInput,
                ImageFileParser.INSTANCE, false, 32, null);
        } catch (Throwable e) {
            // sneakyThrow rethrows the caught exception unchanged, checked ones included, so
            // callers see the original type although this method declares none.
            throw sneakyThrow(e);
        }
    }

    /**
     * Starts a paint task and returns its id. The image at requestBean's image path is compressed
     * and uploaded only when skipUpload is false and that path is non-empty; otherwise an empty
     * path is sent. Example: skipUpload false with path /p/cat.png gives /p/cat_c.jpg once
     * compressed.
     */
    public final AiCreateBean submitPaint(
        EmojiEngineConfig requestBean,
        String keyWord,
        ExtraInfo extraInfo,
        String extraInfoStr,
        int playMode,
        String userId,
        ImageInput imageInput,
        boolean skipUpload) throws ApiException {
        Intrinsics.checkNotNullParameter(requestBean, "requestBean");
        String url = Intrinsics.stringPlus(HostUrls.getApiHost(), "ai/innovation/ai_paint");
        String compressedPath = "";
        if (!skipUpload) {
            CharSequence imagePathSequence = requestBean.getImagePath();
            boolean z = imagePathSequence == null || imagePathSequence.length() == 0;
            if (!z) {
                String imagePath = requestBean.getImagePath();
                if (imagePath != null) {
                    compressedPath = imagePath;
                }
                compressedPath = compressImage(compressedPath);
            }
        }
        // The argument order must match PaintRequestFiller's constructor: extraInfoStr, playMode,
        // userId, keyWord, extraInfo, requestBean. Several of these are Strings, so a swap would
        // still compile.
        PaintRequestFiller paintRequestFiller = new PaintRequestFiller(
            extraInfoStr, playMode, userId, keyWord, extraInfo, requestBean);
        CreateIdParser createIdParser = CreateIdParser.INSTANCE;
        boolean uploadImage = false;
        // Recomputes the same condition as above, so uploadImage is true exactly when a compressed
        // path was prepared.
        if (!skipUpload) {
            CharSequence imagePathSequence2 = requestBean.getImagePath();
            boolean z2 = imagePathSequence2 == null || imagePathSequence2.length() == 0;
            if (!z2) {
                uploadImage = true;
            }
        }
        return ApiRequestExecutor.postWithImage(url, compressedPath, paintRequestFiller, imageInput,
            createIdParser, uploadImage);
    }

    /**
     * Kotlin-style defaults: each set bit of i2 replaces one argument (2 keyWord, 4 extraInfo, 8
     * extraInfoStr, 16 playMode, 32 userId, 64 imageInput, 128 skipUpload). Example: i2 = 18 sets
     * keyWord to null and playMode to -1, and PaintRequestFiller then leaves playMode out.
     */
    public static AiCreateBean submitPaint$default(AiImageApi aiImageApi,
        EmojiEngineConfig emojiEngineConfig,
        String str, ExtraInfo extraInfo, String str2, int i, String str3, ImageInput imageInput, boolean z, int i2, Object obj) throws ApiException {
        return aiImageApi.submitPaint(emojiEngineConfig, (i2 & 2) != 0 ? null : str, (i2 & 4) != 0 ? null : extraInfo, (i2 & 8) != 0 ? null : str2, (i2 & 16) != 0 ? -1 : i, (i2 & 32) != 0 ? null : str3, (i2 & 64) != 0 ? null : imageInput, (i2 & 128) != 0 ? false : z);
    }

    /**
     * Fetches the result images of a paint task, sending its id under the key id.
     * parseChangeImages turns the reply's changeImages array into AiResultBean items.
     */
    public final ApiResult<AiResultBean> getPaintResult(String id) throws ApiException {
        Intrinsics.checkNotNullParameter(id, "id");
        return ApiRequestExecutor.post(
            Intrinsics.stringPlus(HostUrls.getApiHost(), "v2/camera/changeface/record/ai_paint_result"),
            new WallpaperIdFiller(id),
            ChangeImagesParser.INSTANCE);
    }

    /**
     * Asks the server to derive keywords from an image already reachable at url. Nothing local is
     * uploaded, and WordResultParser returns the id and output fields.
     */
    public final Image2KeyWordBean interrogateImage(
        String url,
        String userId,
        ImageInput imageInput) throws ApiException {
        Intrinsics.checkNotNullParameter(url, "url");
        return ApiRequestExecutor.postWithImage(
            Intrinsics.stringPlus(HostUrls.getApiHost(), "ai/innovation/ai_word"),
            "",
            new InterrogateRequestFiller(url, userId),
            imageInput,
            WordResultParser.INSTANCE,
            false);
    }

    /**
     * Defaults: bit 2 nulls userId and bit 4 nulls imageInput. A null userId drops the key from
     * the request body, because JSONObject.put removes a key set to null.
     */
    public static Image2KeyWordBean interrogateImage$default(AiImageApi aiImageApi,
        String str, String str2, ImageInput imageInput, int i, Object obj) throws ApiException {
        return aiImageApi.interrogateImage(str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : imageInput);
    }

    /**
     * Requests one page of the user's creations beginning at startId with count items.
     * MyWallpapersFiller adds the playMode list 0, 1, 2, and CreationListParser turns creationList
     * into WallpaperBean items.
     */
    public final ApiResult<WallpaperBean> getMyWallpapers(long startId, int count, String userId) throws ApiException {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return ApiRequestExecutor.post(
            Intrinsics.stringPlus(HostUrls.getApiHost(), "v1/user/wallpaper/mine"),
            new MyWallpapersFiller(startId, count, userId),
            CreationListParser.INSTANCE);
    }

    /**
     * Reads the user's maxTimes, useTimes and leftTimes counters. Missing counters parse as 0.
     */
    public final FreeTimesBean getFreeTimes(String userId) throws ApiException {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return ApiRequestExecutor.post(
            Intrinsics.stringPlus(HostUrls.getApiHost(), "/v1/user/wallpaper/getFreeTimes"),
            new UserIdFiller(userId),
            FreeTimesParser.INSTANCE);
    }

    /*
     * 压缩目标图片
     */
    public final String compressImage(String originPath) {
        String thumbnailPath;
        FileOutputStream fos = null;
        ByteArrayOutputStream baos = null;
        BitmapFactory.Options options;
        float fileSize;
        Bitmap bitmap;
        // Returns the path to upload: the cached or newly written JPEG copy at buildThumbnailPath,
        // or originPath when the file is missing or decoding or writing fails.
        File originFile = new File(originPath);
        //原始图片不存在
        if (!originFile.exists()) {
            return originPath;
        }
        // The copy lives next to the source, e.g. /d/photo.png maps to /d/photo_c.jpg.
        thumbnailPath = buildThumbnailPath(originPath);
        if (thumbnailPath.length() == 0) {
            //无效路径
            return "";
        }
        File thumbnail = new File(thumbnailPath);
        // An existing copy is reused without being compared to the source, so repeated calls for
        // one path do the work once.
        if (thumbnail.exists()) {
            return thumbnailPath;
        }
        //读取目标图片参数
        options = new BitmapFactory.Options();
        // Bounds-only decode: BitmapFactory fills outWidth, outHeight and outMimeType without
        // allocating pixels and returns null.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(originPath, options);
        //文件大小，单位M
        fileSize = (float) originFile.length() / 1024f / 1024f;
        //目标图片有一边大于2000，或文件大于5M，进行压缩
        if (options.outWidth > 2000 || options.outHeight > 2000 || fileSize > 5.0f) {
            //采样压缩
            options.inJustDecodeBounds = false;
            // Example: a 6000 x 4000 image gets inSampleSize 4, since 6000 is within 8000, and
            // decodes at about 1500 x 1000. A 6 MB file of 1800 x 1200 still gets 1.
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
        }
        try {
            bitmap = BitmapFactory.decodeFile(originPath, options);
            // A null decode, e.g. an unreadable file, falls back to the original path without
            // writing a copy.
            if (bitmap == null) {
                return originPath;
            }
            // Only JPEG sources are rotated, by the degrees ExifUtil reports. rotateBitmap
            // recycles the unrotated bitmap when it creates a new one.
            if (Intrinsics.areEqual(options.outMimeType, "image/jpg") || Intrinsics.areEqual(options.outMimeType, "image/jpeg")) {
                //纠正JPG旋转度数
                bitmap = rotateBitmap(bitmap, 1.0f * ExifUtil.getRotateDegree(originPath));
            }
            //写出压缩结果
            baos = new ByteArrayOutputStream();
            // Re-encodes as JPEG at quality 75 whatever the source format, matching the _c.jpg
            // name. The bytes are buffered in memory and then written to the copy in one call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            fos = new FileOutputStream(thumbnail);
            fos.write(baos.toByteArray());
            fos.flush();
            baos.close();
            bitmap.recycle();
            return thumbnailPath;
        } catch (Exception e) {
            // Any failure while decoding or writing returns the original path, so the upload goes
            // ahead with the uncompressed file.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e2) {
            }
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e3) {
            }
            return originPath;
        } finally {
            // Closing again here also covers the success return. Each close is wrapped so a
            // failing close never replaces the method's result.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e2) {
            }
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e3) {
            }
        }
    }

    /**
     * 根据原文件路径生成缩略图文件名
     */
    public final String buildThumbnailPath(String originalPath) {
        // Null or blank input gives an empty path, which compressImage treats as invalid.
        if (originalPath == null || StringsKt.isBlank(originalPath)) {
            return "";
        }
        // Searches backwards from the final character for the last dot; a path without any dot is
        // kept whole. Examples: photo.png becomes photo_c.jpg, and photo becomes photo_c.jpg.
        int dotIndex = StringsKt.lastIndexOf(originalPath, ".", StringsKt.getLastIndex(originalPath), false);
        String finalPath = dotIndex < 0 ? originalPath : originalPath.substring(0, dotIndex);
        return Intrinsics.stringPlus(finalPath, "_c.jpg");
    }

    /**
     * 计算图片采样缩放比例
     */
    public final int calculateInSampleSize(int originalWidth, int originalHeight) {
        //宽高为奇数时先加1
        int width = originalWidth % 2 == 1 ? originalWidth + 1 : originalWidth;
        // Odd sides are rounded up to even first, so 1999 becomes 2000 and stays within the limit,
        // while 2001 becomes 2002.
        int height = originalHeight % 2 == 1 ? originalHeight + 1 : originalHeight;
        int sampleSize = 1;
        int maxSize = Math.max(width, height);
        // Sides up to 2000 keep full resolution. Above that, each doubling of the limit doubles
        // the factor: a max side of 3000 gives 2 and 9000 gives 8.
        if (maxSize > 2000) {
            if (maxSize <= 4000) {
                sampleSize = 2;
            } else if (maxSize <= 8000) {
                sampleSize = 4;
            } else if (maxSize <= 16000) {
                sampleSize = 8;
            } else if (maxSize <= 32000) {
                sampleSize = 16;
            } else if (maxSize <= 64000) {
                sampleSize = 32;
            } else if (maxSize <= 128000) {
                sampleSize = 64;
            } else {
                double ceil = Math.ceil(maxSize * 1.0 / 2000);
                int exponent = 6;
                while (!(ceil > Math.pow(2.0, exponent))) {
                    exponent++;
                }
                sampleSize = 1 + exponent;
            }
        }
        return sampleSize;
    }

    /**
     * 旋转Bitmap
     */
    public final Bitmap rotateBitmap(Bitmap originalBitmap, float rotateDegree) {
        Matrix matrix;
        Bitmap finalBitmap;
        try {
            matrix = new Matrix();
            matrix.postRotate(rotateDegree);
            finalBitmap = Bitmap.createBitmap(originalBitmap,
                0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(),
                matrix, true);
            // On a null result or any exception the input bitmap is returned untouched.
            if (finalBitmap == null) {
                return originalBitmap;
            }
            // createBitmap can return its source object when no new bitmap is needed, e.g. for 0
            // degrees. The input is therefore recycled only when a distinct bitmap came back;
            // recycling it otherwise would destroy the returned image.
            if (!Intrinsics.areEqual(finalBitmap, originalBitmap)) {
                originalBitmap.recycle();
            }
            return finalBitmap;
        } catch (Exception e) {
            return originalBitmap;
        }
    }

    //从json对象中提取AiResultBean对象
    public final ApiResult<AiResultBean> parseChangeImages(Object objectBean) {
        String changeId;
        AiResultBean bean;
        // A payload that is not a JSONObject, or one without a changeImages array, yields an empty
        // ApiResult with no list set.
        ApiResult<AiResultBean> result = new ApiResult<>();
        if (objectBean instanceof JSONObject) {
            JSONObject jsonData = (JSONObject) objectBean;
            JSONArray changeImages = jsonData.optJSONArray("changeImages");
            if (changeImages == null) {
                return result;
            }
            // Every item takes the top-level id as its resultId. optString gives an empty string
            // when a key is absent.
            changeId = jsonData.optString("id");
            ArrayList list = new ArrayList();
            for (int index = 0, length = changeImages.length(); index < length; index++) {
                JSONObject jObject = changeImages.optJSONObject(index);
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                if (jObject != null) {
                    bean = new AiResultBean(jObject.optString("url"),
                        jObject.optString("thumbUrl"), changeId);
                    list.add(bean);
                }
            }
            result.setList(list);
        }
        return result;
    }

    public final AiCreateBean parseCreateId(Object objectBean) {
        // A payload that is not a JSONObject falls back to an empty id, and a missing id field
        // also gives an empty string.
        AiCreateBean createBean = new AiCreateBean("");
        if (objectBean instanceof JSONObject) {
            createBean = new AiCreateBean(((JSONObject) objectBean).optString("id"));
        }
        return createBean;
    }

    public final ApiResult<WallpaperBean> parseCreationList(Object objectBean) {
        JSONObject jData;
        JSONArray creationList;
        JSONObject jOne;
        int length;
        ApiResult<WallpaperBean> list = new ApiResult<>();
        if (objectBean instanceof JSONObject) {
            jData = (JSONObject) objectBean;
            creationList = jData.optJSONArray("creationList");
            ArrayList mapResult = new ArrayList();
            length = creationList == null ? 0 : creationList.length();
            // The count is set to the array length before any entry is parsed, and is 0 when
            // creationList is absent.
            list.setCount(length);
            for (int index = 0; index < length; index++) {
                jOne = creationList.optJSONObject(index);
                // optJSONObject yields null for an entry that is not an object, and this check
                // then throws, aborting the whole parse.
                Intrinsics.checkNotNullExpressionValue(jOne, "array.optJSONObject(i)");
                WallpaperBean bean = new WallpaperBean(jOne);
                mapResult.add(bean);
            }
            list.setData(mapResult, jData);
        }
        return list;
    }

    /**
     * 构建请求Json字符串
     */
    public final String buildKeywordJson(String replaceWord) {
        // JSONObject.quote adds the surrounding quotes and escapes quotes or backslashes in the
        // word. Example: cat yields {"userKeyword":"cat"}.
        return "{\"userKeyword\":" + JSONObject.quote(replaceWord) + "}";
    }

    /**
     * 替换Json中的指定字符串
     * @param oldJson Json
     * @param replaceWord 替换词
     * @param oldKeyword 原始词
     */
    public final String replaceInJson(String oldJson, String replaceWord, String oldKeyword) {
        String finalString;
        try {
            // Parsing or rewriting errors fall back to returning oldJson unchanged. Example:
            // {"a":"x #replace# y"} with replaceWord u and oldKeyword #replace# gives {"a":"x u
            // y"}.
            JSONObject jObject = new JSONObject(oldJson);
            replaceInNode(jObject, replaceWord, oldKeyword);
            finalString = jObject.toString();
            Intrinsics.checkNotNullExpressionValue(finalString, "jsonObject.toString()");
        } catch (Exception e) {
            finalString = oldJson;
        }
        return finalString;
    }

    /**
     * 递归JSON，替换指定字符串
     * @param node JSONObject/JsonArray
     * @param replaceWord 替换词
     * @param oldKeyword 原始词
     */
    public final void replaceInNode(Object node, String replaceWord, String oldKeyword) {
        try {
            Iterator<String> keys;
            String key;
            JSONArray jsonArray;
            JSONObject jsonObject;
            int length;
            int index;
            // In objects, string values containing oldKeyword have every occurrence replaced, and
            // other values are recursed into, so nested objects and arrays at any depth are
            // rewritten. Numbers, booleans and JSONObject.NULL match neither branch and stay as
            // they are.
            if (node instanceof JSONObject) {
                jsonObject = (JSONObject) node;
                keys = jsonObject.keys();
                Intrinsics.checkNotNullExpressionValue(keys, "jsonObject.keys()");
                while (keys.hasNext()) {
                    key = keys.next();
                    Object value = jsonObject.get(key);
                    if (value instanceof String) {
                        String str = (String) value;
                        // The match is case-sensitive (ignoreCase false). continue skips the
                        // recursion because a string has nothing beneath it.
                        if (StringsKt.contains(str, oldKeyword, false)) {
                            jsonObject.put(key, StringsKt.replace(str, oldKeyword, replaceWord, false));
                            continue;
                        }
                    }
                    Intrinsics.checkNotNull(value);
                    replaceInNode(value, replaceWord, oldKeyword);
                }
            } else if (node instanceof JSONArray) {
                // Array elements are only recursed into, for indexes 0 to length - 1. A plain
                // string element reaches neither branch and stays as it is, and the length check
                // skips an empty array.
                jsonArray = (JSONArray) node;
                int index2 = 0;
                length = jsonArray.length();
                if (length > 0) {
                    while (true) {
                        index = index2 + 1;
                        Object value2 = jsonArray.get(index2);
                        Intrinsics.checkNotNull(value2);
                        replaceInNode(value2, replaceWord, oldKeyword);
                        if (index >= length) {
                            return;
                        }
                        index2 = index;
                    }
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * These static wrappers let the parser and filler classes call the instance helpers with the
     * api object passed explicitly.
     */
    public static final ApiResult parseChangeImagesStatic(AiImageApi api, Object objectBean) {
        return api.parseChangeImages(objectBean);
    }

    /**
     * Defaults: bit 2 of i nulls imageInput.
     */
    public static ImageFileBean uploadChangeFaceImageDefaultUpload(AiImageApi api, String originPath, ImageInput imageInput, int i, Object obj) {
        return api.uploadChangeFaceImage(originPath, (i & 2) != 0 ? null : imageInput);
    }

    public static final AiCreateBean parseCreateIdStatic(AiImageApi api, Object objectBean) {
        return api.parseCreateId(objectBean);
    }

    public static final ApiResult parseCreationListStatic(AiImageApi api, Object objectBean) {
        return api.parseCreationList(objectBean);
    }

    public static final String replaceInJsonStatic(AiImageApi api, String oldJson, String replaceWord, String oldKeyword) {
        return api.replaceInJson(oldJson, replaceWord, oldKeyword);
    }

    /**
     * Throws its argument through an erased generic cast, so checked exceptions pass unchanged.
     * The RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds a keyword task id and the keyword text read from the reply's output field. Either may
     * be null, and equality and hash use both.
     */
    public static final class Image2KeyWordBean {

        public String id;

        public String keyword;

        public Image2KeyWordBean(String id, String keyword) {
            this.id = id;
            this.keyword = keyword;
        }

        public final String getId() {
            return this.id;
        }

        public final String getKeyword() {
            return this.keyword;
        }

        /**
         * Kotlin default constructor: bit 1 nulls id and bit 2 nulls keyword. The no-arg
         * constructor passes 3, leaving both null.
         */
        public Image2KeyWordBean(String str, String str2, int i, DefaultConstructorMarker constructorMarker) {
            this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2);
        }

        public Image2KeyWordBean() {
            this(null, null, 3, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Image2KeyWordBean)) {
                return false;
            }
            Image2KeyWordBean image2KeyWordBean = (Image2KeyWordBean) other;
            if (!Intrinsics.areEqual(this.id, image2KeyWordBean.id)) {
                return false;
            }
            return Intrinsics.areEqual(this.keyword, image2KeyWordBean.keyword);
        }

        @Override
        public int hashCode() {
            int i = (this.id == null ? 0 : this.id.hashCode()) * 31;
            return i + (this.keyword != null ? this.keyword.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Image2KeyWordBean(id=" + this.id + ", keyword=" + this.keyword + ')';
        }
    }

    /**
     * Result of an image upload, holding the server checksum and the file url. Both are nullable
     * and settable so ImageFileParser can fill a blank instance.
     */
    public static final class ImageFileBean {

        public String checkSum;

        public String url;

        public ImageFileBean(String checkSum, String url) {
            this.checkSum = checkSum;
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(String str) {
            this.url = str;
        }

        public final void setCheckSum(String str) {
            this.checkSum = str;
        }

        public ImageFileBean(String str, String str2, int i, DefaultConstructorMarker constructorMarker) {
            this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2);
        }

        public ImageFileBean() {
            this(null, null, 3, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ImageFileBean)) {
                return false;
            }
            ImageFileBean imageFileBean = (ImageFileBean) other;
            if (!Intrinsics.areEqual(this.checkSum, imageFileBean.checkSum)) {
                return false;
            }
            return Intrinsics.areEqual(this.url, imageFileBean.url);
        }

        @Override
        public int hashCode() {
            int i = (this.checkSum == null ? 0 : this.checkSum.hashCode()) * 31;
            return i + (this.url != null ? this.url.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ImageFileBean(checkSum=" + this.checkSum + ", url=" + this.url + ')';
        }
    }

    /**
     * Wraps the id of a created paint task. parseCreateId stores an empty string, not null, when
     * the reply lacks one.
     */
    public static final class AiCreateBean {

        public final String id;

        public AiCreateBean(String id) {
            this.id = id;
        }

        public final String getId() {
            return this.id;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof AiCreateBean) && Intrinsics.areEqual(this.id, ((AiCreateBean) other).id);
        }

        @Override
        public int hashCode() {
            return this.id == null ? 0 : this.id.hashCode();
        }

        @Override
        public String toString() {
            return "AiCreateBean(id=" + this.id + ')';
        }
    }

    /**
     * One result image: its url, thumbnail url and the id of the task it came from. It is
     * Serializable, and equality and hash cover all three fields.
     */
    public static final class AiResultBean implements Serializable {

        public final String resultId;

        public final String thumbUrl;

        public final String url;

        public AiResultBean(String url, String thumbUrl, String resultId) {
            this.url = url;
            this.thumbUrl = thumbUrl;
            this.resultId = resultId;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AiResultBean)) {
                return false;
            }
            AiResultBean aiResultBean = (AiResultBean) other;
            if (!Intrinsics.areEqual(this.url, aiResultBean.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.thumbUrl, aiResultBean.thumbUrl)) {
                return false;
            }
            return Intrinsics.areEqual(this.resultId, aiResultBean.resultId);
        }

        @Override
        public int hashCode() {
            int i = (this.url == null ? 0 : this.url.hashCode()) * 31;
            int i1 = (i + (this.thumbUrl == null ? 0 : this.thumbUrl.hashCode())) * 31;
            return i1 + (this.resultId != null ? this.resultId.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "AiResultBean(url=" + this.url + ", thumbUrl=" + this.thumbUrl + ", resultId=" + this.resultId + ')';
        }
    }
}
