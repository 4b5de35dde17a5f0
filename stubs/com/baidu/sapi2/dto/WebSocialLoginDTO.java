// Stand-in for the passport sign-in SDK (com.baidu.sapi2): a third-party login request.
package com.baidu.sapi2.dto;

import com.baidu.sapi2.utils.enums.SocialType;

public class WebSocialLoginDTO {
    public SocialType socialType;
}
