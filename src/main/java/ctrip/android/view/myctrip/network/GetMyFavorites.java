/*
 * Request and response shapes for the favorites service. The request constructor fills in
 * defaults: sort by creation time with sort type 0, the "APP" channel, zero count, page and
 * offset, and a nested query for business type "ALL". The response reports the total record count
 * and a result code and message.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

public class GetMyFavorites {
    @ProguardKeep
    public static class GetMyFavoritesResponse {
        public int totalRecord;
        public int ResultCode;
        public String ResultMessage;
    }


    /**
     * Nested filter object, serialized inside the request under the queryList field.
     */
    public static class QueryList {
        public String BizType;
    }

    @ProguardKeep
    public static class GetMyFavoritesResquest {
        public QueryList queryList;
        public String SortBy;
        public int SortType;
        public String Channel;
        public int ReturnCount;
        public int pageNumber;
        public int StartOffset;

        public GetMyFavoritesResquest() {
            // The QueryList must be created before BizType is assigned below; reversing that order
            // would throw a NullPointerException.
            this.queryList = new QueryList();
            this.SortBy = "CREATE_TIME";
            this.SortType = 0;
            this.Channel = "APP";
            // Zero for count, page and offset are the defaults; callers change them after
            // construction for paging.
            this.ReturnCount = 0;
            this.pageNumber = 0;
            this.StartOffset = 0;
            this.queryList.BizType = "ALL";
        }

        public String getPath() {
            if (ASMUtils.getInterface("9ca68edd7d7faebfce21ca8348cb2d47", 1) != null) {
                return (String) ASMUtils.getInterface("9ca68edd7d7faebfce21ca8348cb2d47", 1).accessFunc(1, new Object[0], this);
            }
            return "10279/GetMyFavorites.json";
        }
    }
}
