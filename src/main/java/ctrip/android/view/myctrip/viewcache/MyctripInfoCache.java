package ctrip.android.view.myctrip.viewcache;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.pagedata.BasicRepertoryCache;
import ctrip.android.view.myctrip.viewcache.model.MyctripInfoCacheModel;

/**
 * 个人页全局缓存
 */
public class MyctripInfoCache extends BasicRepertoryCache<MyctripInfoCache.MyctripInfoCacheEnum> {

    private static MyctripInfoCache instance = new MyctripInfoCache();

    private MyctripInfoCache() {

    }

    /**
     * 获取MyctripInfoCache单例
     */
    public static MyctripInfoCache getInstance() {
        if (ASMUtils.getInterface("13fde7ef3a14a9b42cb52347bc338175", 1) != null)
            return (MyctripInfoCache) ASMUtils.getInterface("13fde7ef3a14a9b42cb52347bc338175", 1).accessFunc(1, new Object[0], null);
        return instance;
    }

    public static enum MyctripInfoCacheEnum {
        //用户未读消息数据
        userUnReadInfoModel;

    }


    /**
     * 获取用户未读消息信息
     */
    public MyctripInfoCacheModel getUserUnReadInfoModel() {
        if (ASMUtils.getInterface("13fde7ef3a14a9b42cb52347bc338175", 2) != null)
            return (MyctripInfoCacheModel) ASMUtils.getInterface("13fde7ef3a14a9b42cb52347bc338175", 2).accessFunc(2, new Object[0], this);
        if (!instance.contains(MyctripInfoCacheEnum.userUnReadInfoModel)) {
            instance.put(MyctripInfoCacheEnum.userUnReadInfoModel, new MyctripInfoCacheModel());
        }
        Object cached = instance.get(MyctripInfoCacheEnum.userUnReadInfoModel);
        MyctripInfoCacheModel model = new MyctripInfoCacheModel();
        if (cached != null && cached instanceof MyctripInfoCacheModel) {
            model = (MyctripInfoCacheModel) cached;
        } else {
            // 缓存中的数据类型不对时用新对象覆盖
            instance.put(MyctripInfoCacheEnum.userUnReadInfoModel, model);
        }
        return model;
    }

}
