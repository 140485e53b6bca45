// Stand-in for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer): the client's credentials.
package com.aliyun.sls.android.producer;

public class LogProducerConfig {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }
}
