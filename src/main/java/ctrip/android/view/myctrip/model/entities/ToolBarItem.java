/*
 * Toolbar item with icon images, a title, per-environment links and a metric code. getLinkUrl
 * picks the link to open, and getIconUrl returns imgUrl unless a handler replaces the result.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.foundation.util.StringUtil;

/**
 * tab栏item实体
 */
public class ToolBarItem {
    public String imgUrl;
    public String vipImgUrl;
    public String title;
    public String proUrl;
    public String fatUrl;
    public String uatUrl;
    public String linkUrl;
    public String metricCode;
    public boolean showNewFlag = false;

    public String getLinkUrl() {
        if (ASMUtils.getInterface("7c1aa84416bcc2a9f8919b31e2c03c40", 1) != null) {
            return (String) ASMUtils.getInterface("7c1aa84416bcc2a9f8919b31e2c03c40", 1).accessFunc(1, new Object[0],
                    this);
        }
        // A non-empty linkUrl overrides the choice by environment.
        if (!StringUtil.isEmpty(linkUrl)) {
            return linkUrl;
        }
        // Otherwise the network environment selects the URL: FAT gives fatUrl, UAT gives uatUrl,
        // and any other type gives proUrl. The chosen field may itself be null.
        switch (Env.getNetworkEnvType()) {
            case FAT:
                return fatUrl;
            case UAT:
                return uatUrl;
            default:
                return proUrl;
        }
    }

    /**
     * 获取icon的图片地址
     */
    public String getIconUrl() {
        return ASMUtils.getInterface("7c1aa84416bcc2a9f8919b31e2c03c40", 2) != null ? (String) ASMUtils.getInterface("7c1aa84416bcc2a9f8919b31e2c03c40", 2).accessFunc(2, new Object[0], this) : imgUrl;
    }
}
