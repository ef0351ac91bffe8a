/*
 * Supplies temporary OSS credentials by asking the application server for an STS token through
 * UncleAction each time the OSS SDK calls getFederationToken. The constructor stores the server
 * URL and an optional caller token. getFederationToken uses the token only when it is non-empty,
 * and turns a success response into an OSSFederationToken. setAuthServerUrl changes the URL used
 * by later requests.
 */
package com.solmevia.imdsk.control.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.uncle_response.upload.GetOssStsTokenResponse;

import pers.genda.util.CLog;

/**
 * Description: oss  客户端鉴权相关  获取token 等
 **/

public class MyOssAuthCredentialsProvider extends OSSFederationCredentialProvider {
    private UncleAction mUncleAction;
    private String mAuthServerUrl;
    private OSSAuthCredentialsProvider.AuthDecoder mDecoder;
    private String mToken;

    private final static String TAG="MyOssAuthCredentialsPro";

    /**
     * 实例化
     *
     * @param context
     * @param authServerUrl 应用服务器url
     * @param token         验证服务器的token
     */
    public MyOssAuthCredentialsProvider(Context context, String authServerUrl, String token) {

        this.mAuthServerUrl = authServerUrl;
        this.mToken = token;
        mUncleAction = new UncleAction(context);
    }

    public void setAuthServerUrl(String authServerUrl) {
        mAuthServerUrl = authServerUrl;
    }

    public void setDecoder(OSSAuthCredentialsProvider.AuthDecoder decoder) {
        mDecoder = decoder;
    }


    @Override
    public OSSFederationToken getFederationToken() throws ClientException {

        try {

            CLog.d(TAG,"...   开始获取 oss  sts  token  "   );
            GetOssStsTokenResponse ossStsTokenResponse;
            // A null or empty token selects the request that sends only the URL; otherwise the
            // token is passed as well.
            if( TextUtils.isEmpty( mToken)){

                // The cast assumes getOssToken returns a GetOssStsTokenResponse; any other type
                // throws ClassCastException, which the catch below wraps.
                ossStsTokenResponse = (GetOssStsTokenResponse) mUncleAction.getOssToken(mAuthServerUrl )   ;

            }else {

                ossStsTokenResponse = (GetOssStsTokenResponse) mUncleAction.getOssToken(mAuthServerUrl, mToken)   ;
            }



            OSSFederationToken authToken = null;

            // Any code other than UrlPools.UNCLE_SUCCESS_CODE is only logged, so authToken stays
            // null and null is returned.
            if(ossStsTokenResponse.getOk()==UrlPools.UNCLE_SUCCESS_CODE){

                String ak = ossStsTokenResponse.getData().getAccessKeyId();
                String sk = ossStsTokenResponse.getData().getAccessKeySecret();
                String expiration = ossStsTokenResponse.getData().getExpiration();
                String token = ossStsTokenResponse.getData().getSecurityToken();
                // Argument order is access key id, secret, security token, then the expiration
                // text from the response.
                authToken = new OSSFederationToken(ak , sk , token , expiration);

            }else {

                CLog.e(TAG,"...  获取 oss sts token  异常 "  );

            }

            return authToken;
        } catch (Exception e) {

            // Every failure, including network errors and a null response, leaves as
            // ClientException, the only checked exception this override may throw.
            throw new ClientException(e);
        }
    }
}
