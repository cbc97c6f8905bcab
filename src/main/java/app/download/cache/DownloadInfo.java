package app.download.cache;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.keys.StatusWrapper;

/**
 * One update offer as the update server sends it and DownloadInfoStore keeps it: tag is the package,
 * status its version code, reason its flags; state -1 means nothing is stored.
 */
public class DownloadInfo {
    public String tag;
    public int state = -1;
    public int reason = -1;
    public int status;
    public String url;
    public String description;
    public String fileName;
    public int visibility;
    public String title;
    public String filePath;
    public String userAgent;
    public String label;
    public String extra;
    public String subdir;
    public String contentText;
    public String referer;
    public String changelog;
    public String folder;
    public String etag;
    public String tempPath;
    public long createTime;

    public DownloadInfo() {
    }

    public DownloadInfo(String tag, String url, int status, String filePath, int reason, String fileName, String title,
                        String description, String contentText, String extra, String changelog, String referer,
                        String userAgent, String folder, String label, String etag, String tempPath, String subdir,
                        int visibility, long createTime) {
        this.tag = tag;
        this.url = url;
        this.status = status;
        this.filePath = filePath;
        this.reason = reason;
        this.fileName = fileName;
        this.title = title;
        this.description = description;
        this.contentText = contentText;
        this.extra = extra;
        this.changelog = changelog;
        this.referer = referer;
        this.userAgent = userAgent;
        this.folder = folder;
        this.label = label;
        this.etag = etag;
        this.tempPath = tempPath;
        this.subdir = subdir;
        this.visibility = visibility;
        this.createTime = createTime;
        this.state = 0;
    }

    public DownloadInfo(StatusWrapper record) {
        this(record.json);
    }

    // The field names are UpdateInfo's, whose fields these are.
    public DownloadInfo(JSONObject o) {
        this(o.optString("packageName", null), o.optString("mirrorUrl", null), o.optInt("versionCode"),
                o.optString("webUrl", null), o.optInt("flags"), o.optString("title", null), o.optString("description", null),
                o.optString("fallbackUrl", null), o.optString("link", null), o.optString("signature", null),
                o.optString("changelog", null), o.optString("sizeLabel", null), o.optString("sha1", null),
                o.optString("author", null), o.optString("label", null), o.optString("channel", null),
                o.optString("minSdk", null), o.optString("assetPath", null), o.optInt("iconRes"), o.optLong("fileSize"));
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("packageName", tag).put("mirrorUrl", url).put("versionCode", status).put("webUrl", filePath)
                    .put("flags", reason).put("title", fileName).put("description", title).put("fallbackUrl", description)
                    .put("link", contentText).put("signature", extra).put("changelog", changelog).put("sizeLabel", referer)
                    .put("sha1", userAgent).put("author", folder).put("label", label).put("channel", etag)
                    .put("minSdk", tempPath).put("assetPath", subdir).put("iconRes", visibility).put("fileSize", createTime);
        } catch (JSONException ignored) {
        }
        return o;
    }
}
