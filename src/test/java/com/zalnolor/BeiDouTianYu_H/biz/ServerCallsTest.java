/*
 * Exercises the two ways the screens reach the server: RequestExecutor tasks, whose BaseTask sends
 * and then reports through onSuccess or onFail, and HttpUtils.doPostJava, which hands a raw string
 * or a parsed model to its listener. Every callback goes through hear(), which asserts it runs on
 * the main looper and appends to heard. Each test therefore reads results by index, in the order
 * its calls were made. Every call is settled before its result is read, and a refused id and
 * unreachable() cover the failure branches.
 */
package com.zalnolor.BeiDouTianYu_H.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_KeyValue;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_ParamList;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_UserInfo;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's two ways of calling its server, as the screens use them. */
public class ServerCallsTest extends AppTest {

    /** What a BaseTask or listener heard, and whether it heard it on the main thread. */
    private final List<Object> heard = new ArrayList<>();

    private void hear(Object o) {
        // A callback delivered off the main looper fails here.
        assertTrue(Looper.myLooper() == Looper.getMainLooper());
        heard.add(o);
    }

    private void addTask(final java.util.concurrent.Callable<ResponseBean> request) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                try {
                    return request.call();
                } catch (Exception e) {
                    // sendRequest() declares no checked exceptions, so those from the Callable are
                    // wrapped.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                hear(responseBean);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                // The prefix keeps failures apart from success beans in the same heard list.
                hear("fail:" + responseBean.getMessage());
            }
        });
        // Settling lets the callback land before the caller reads heard.
        settle();
    }

    @Test
    public void methodCallParsesItsBeansAndReportsFailures() throws Exception {
        String userId = login("13811110001");
        addTask(() -> Biz_GetParameterList.GetParameterList(userId, "truckType"));
        ResponseBean ok = (ResponseBean) heard.get(0);
        // This path reports success as the string code "100"; the REST path below uses the number
        // 200.
        assertEquals("100", ok.getCode());
        List<String> types = new ArrayList<>();
        // Unchecked cast: getData() holds the parsed key-value list for this method.
        for (Bean_KeyValue type : ((ListBean<Bean_KeyValue>) ok.getData()).getModelList()) {
            types.add(type.getKey() + "=" + type.getValue());
        }
        assertEquals(Arrays.asList("0=不限", "1=平板车", "2=厢式车", "3=高栏车", "4=冷藏车", "5=集装箱车"), types);

        // An unregistered phone reaches onFail with the server's message.
        addTask(() -> Biz_BusUserLogin.BusUserLogin("13811110009", "secret", ""));
        assertEquals("fail:该手机号未注册", heard.get(1));

        unreachable();
        addTask(() -> Biz_GetParameterList.GetParameterList(userId, "truckType"));
        // When the server cannot be reached, onFail carries the network-failure message.
        assertEquals("fail:网络连接失败", heard.get(2));
    }

    @Test
    public void restCallAnswersTextOrModelAndReportsFailures() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("typeDesc", "truckLength");
        // The string listener receives the raw JSON body unparsed.
        HttpUtils.doPostJava(app(), MethodConfigs.Method_Paramter_List, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                hear(response);
            }

            @Override
            public void onError(Exception e) {
                hear(e);
            }
        }, params);
        settle();
        JSONObject text = new JSONObject((String) heard.get(0));
        assertEquals(200, text.getInt("code"));
        JSONArray lengths = text.getJSONObject("response").getJSONArray("list");
        assertEquals(5, lengths.length());
        // Five lengths are listed; index 4 is the last.
        assertEquals("17.5米", lengths.getJSONObject(4).getString("enum_value"));

        // Same request, this time parsed into Bean_ParamList and delivered as a model.
        HttpUtils.doPostJava(app(), MethodConfigs.Method_Paramter_List, listener(), params, Bean_ParamList.class);
        settle();
        Bean_ParamList model = (Bean_ParamList) heard.get(1);
        assertEquals(200, model.getCode());
        assertEquals("1", model.getResponse().getList().get(0).getEnum_code());
        assertEquals("4.2米", model.getResponse().getList().get(0).getEnum_value());

        Map<String, Object> unknownUser = new HashMap<>();
        unknownUser.put("userId", "99999");
        // The refusal still arrives through onFinish: a parsed model carrying code 404 and the
        // server's message, not an onError.
        HttpUtils.doPostJava(app(), MethodConfigs.Method_User_Info, listener(), unknownUser, Bean_UserInfo.class);
        settle();
        Bean_UserInfo refused = (Bean_UserInfo) heard.get(2);
        assertEquals(404, refused.getCode());
        assertEquals("用户不存在", refused.getMsg());

        unreachable();
        HttpUtils.doPostJava(app(), MethodConfigs.Method_Paramter_List, listener(), params, Bean_ParamList.class);
        settle();
        // Only transport failure reaches onError, here as an IOException.
        assertTrue(heard.get(3) instanceof IOException);
    }

    /**
     * One listener for any model type; T is inferred from the doPostJava call.
     */
    private <T> HttpCallbackModelListener<T> listener() {
        return new HttpCallbackModelListener<T>() {
            @Override
            public void onFinish(T response) {
                hear(response);
            }

            @Override
            public void onError(Exception e) {
                hear(e);
            }
        };
    }

}
