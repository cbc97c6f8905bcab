package client.main.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.voice.FragmentHostActivity;

import common.util.codec.StringDecoder;

/**
 * 详情页导航工具类
 */
public final class DetailNavigator {
    /**
     * 启动详情页
     * 通过Intent传递编辑状态、试用状态和功能英文名称等参数
     */
    public static final void startDetail(
            Context $this$startDetail,
            String funNameEn,
            boolean isEdit,
            boolean isTrial,
            String userId

    ) {
        var intent = new Intent($this$startDetail, FragmentHostActivity.class);

        intent.putExtra(StringDecoder.decode(""), funNameEn);
        intent.putExtra(StringDecoder.decode(""), isEdit);
        intent.putExtra(StringDecoder.decode(""), isTrial);
        intent.putExtra(StringDecoder.decode(""), userId);

        $this$startDetail.startActivity(intent);
    }

    public static final void startDetailForResult(
            Activity $this$startDetailForResult,
            String funNameEn,
            String toolId,
            int limitType,
            boolean isEdit,
            boolean isTrial,
            boolean isUseCount
    ) {
        Intent intent = new Intent($this$startDetailForResult, FragmentHostActivity.class);

        intent.putExtra(StringDecoder.decode(""), funNameEn);
        intent.putExtra(StringDecoder.decode(""), toolId);
        intent.putExtra(StringDecoder.decode(""), isTrial);
        intent.putExtra(StringDecoder.decode(""), isEdit);
        intent.putExtra(StringDecoder.decode(""), isUseCount);
        $this$startDetailForResult.startActivityForResult(intent, limitType);
    }

    public static void startDetail$default(Context context, String funNameEn, boolean isEdit, boolean isTrial, String userId, int mask, Object marker) {
        if ((mask & 2) != 0) {
            funNameEn = null;
        }
        if ((mask & 4) != 0) {
            isEdit = false;
        }
        if ((mask & 8) != 0) {
            isTrial = false;
        }
        if ((mask & 16) != 0) {
            userId = null;
        }
        startDetail(context, funNameEn, isEdit, isTrial, userId);
    }

    public static void startDetailForResult$default(Activity activity, String funNameEn, String toolId, int limitType, boolean isEdit, boolean isTrial, boolean isUseCount, int mask, Object marker) {
        String resolvedFunNameEn;
        boolean resolvedIsEdit;
        boolean resolvedIsTrial;
        boolean resolvedIsUseCount;
        if ((mask & 2) != 0) {
            resolvedFunNameEn = null;
        } else {
            resolvedFunNameEn = funNameEn;
        }
        if ((mask & 4) != 0) {
            toolId = null;
        }
        if ((mask & 8) != 0) {
            limitType = 0;
        }
        if ((mask & 16) != 0) {
            resolvedIsEdit = false;
        } else {
            resolvedIsEdit = isEdit;
        }
        if ((mask & 32) != 0) {
            resolvedIsTrial = false;
        } else {
            resolvedIsTrial = isTrial;
        }
        if ((mask & 64) != 0) {
            resolvedIsUseCount = false;
        } else {
            resolvedIsUseCount = isUseCount;
        }
        startDetailForResult(activity, resolvedFunNameEn, toolId, limitType, resolvedIsEdit, resolvedIsTrial, resolvedIsUseCount);
    }
}
