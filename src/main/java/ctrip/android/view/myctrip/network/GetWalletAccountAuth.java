/*
 * Describes two calls under the 10098 prefix: a finance user verify request that carries a uid,
 * and a wallet authorization check with no fields. Both find their path through
 * ASMUtils.getInterface first and fall back to a literal path. The responses report status codes,
 * prompt text, a URL and an isAuthed flag.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.base.core.http.BaseHTTPRequest;
import ctrip.android.http.BaseHTTPResponse;
import ctrip.foundation.ProguardKeep;

public class GetWalletAccountAuth {


  /**
   * This is the only request in the file that subclasses BaseHTTPRequest and overrides its
   * getPath. Its uid is private and is set only by the constructor.
   */
  public static class GetFinanceUserVerifyRequest extends BaseHTTPRequest {
    public GetFinanceUserVerifyRequest(String uid) {
      this.uid = uid;
    }

    private String uid;

    @Override
    public String getPath() {
      if (ASMUtils.getInterface("f9b8cd3ee740c8f6491bc18c15fa5690", 1) != null) {
        return (String) ASMUtils.getInterface("f9b8cd3ee740c8f6491bc18c15fa5690", 1).accessFunc(1, new Object[0], this);
      } else {
        return "10098/GetFinanceUserVerify.json";
      }
    }
  }

  public static class GetFinanceUserVerifyResponse extends BaseHTTPResponse {
    public int resultCode;
    public int promptStatus;
    public String resultMsg;
    public String buttonTxt;
    public String url;
    public int realNameStatus;
  }

  @ProguardKeep
  public static class GetWalletAccountAuthRequest {
    public String getPath() {
      if (ASMUtils.getInterface("2e63742b641d06f9b15865596d1854b2", 1) != null) {
        return (String) ASMUtils.getInterface("2e63742b641d06f9b15865596d1854b2", 1).accessFunc(1, new Object[0], this);
      } else {
        return "10098/GetWalletAccountServerIsUserAuthed.json";
      }
    }
  }

  @ProguardKeep
  public static class GetWalletAccountAuthResponse {
    public boolean isAuthed;
  }
}
