package com.baidu.netdisk.main.external;

import static org.junit.Assert.assertEquals;

import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.kotlin.service.Result;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The anti-cheat verdict that HelperApi watches reaches the other component's callback. */
public class AntiCheckInfoObserverTest {

    private final List<Object> heard = new ArrayList<>();
    private final AntiCheckInfoObserver observer = new AntiCheckInfoObserver(new CheatInfoCallBack() {
        @Override
        public void onSuccess(Map<String, Object> param) {
            heard.add(param);
        }

        @Override
        public void onFail(int errorCode) {
            heard.add(errorCode);
        }
    });

    @Test
    public void aVerdictGoesOutAsItsMapAndAnErrorAsItsNumber() {
        observer.onChanged(new Result.Operating<AntiCheckInfo>(null));
        observer.onChanged(new Result.Success<AntiCheckInfo>(new AntiCheckInfo.CheatInfo(true, false, 30)));
        observer.onChanged(new Result.ServerError<AntiCheckInfo>(31045, "frozen", null));
        observer.onChanged(new Result.NetworkError<AntiCheckInfo>(null));

        assertEquals(3, heard.size());
        Map<?, ?> verdict = (Map<?, ?>) heard.get(0);
        assertEquals(2, verdict.get("cheattype"));
        assertEquals(30, verdict.get("freezetime"));
        assertEquals(31045, heard.get(1));
        assertEquals(-1, heard.get(2));
    }
}
