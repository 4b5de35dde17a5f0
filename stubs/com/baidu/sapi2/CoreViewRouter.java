// Stand-in for the passport sign-in SDK (com.baidu.sapi2): keeps the login request being shown.
package com.baidu.sapi2;

import com.baidu.sapi2.dto.WebLoginDTO;

public class CoreViewRouter {
    private static final CoreViewRouter INSTANCE = new CoreViewRouter();
    private volatile WebLoginDTO webLoginDTO;

    public static CoreViewRouter getInstance() {
        return INSTANCE;
    }

    public WebLoginDTO getWebLoginDTO() {
        return webLoginDTO;
    }

    void setWebLoginDTO(WebLoginDTO dto) {
        webLoginDTO = dto;
    }
}
