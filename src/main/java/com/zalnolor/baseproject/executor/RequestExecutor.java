/*
 * Runs each BaseTask on a shared cached thread pool: sendRequest runs on a pool thread, then the
 * result is posted to the main looper, where NetUtil.checkSuccess picks onSuccess or onFail. Tasks
 * run at the same time with no order between them.
 */
package com.zalnolor.baseproject.executor;

import android.os.Handler;
import android.os.Looper;

import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.util.NetUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 执行请求任务: 子线程中请求, 结果按NetUtil.checkSuccess交给主线程的onSuccess或onFail
 */
public class RequestExecutor {

    /**
     * Threads are created as needed and reused across tasks.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void addTask(final BaseTask task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ResponseBean result;
                try {
                    result = task.sendRequest();
                } catch (RuntimeException e) {
                    result = new ResponseBean();
                    result.setCode("-1");
                    result.setMessage(e.getMessage() != null ? e.getMessage() : "请求失败");
                }
                // Copied into a final local so the main-thread Runnable can capture it.
                final ResponseBean responseBean = result;
                // A Handler on the main looper makes the callbacks run on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (NetUtil.checkSuccess(responseBean)) {
                            task.onSuccess(responseBean);
                        } else {
                            task.onFail(responseBean);
                        }
                    }
                });
            }
        });
    }
}
