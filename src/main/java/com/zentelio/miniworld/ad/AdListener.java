package com.zentelio.miniworld.ad;

/**
 * Set by the game on a worker: every result of the worker reaches the game here. code is 1 or 0
 * for a yes/no result, the error code for a failure, else 0; msg is the error message or null.
 */
public interface AdListener {
    // Reports: the load result (1/0), a show, a click, a reward.
    String LOAD_RESULT = "load_result";
    String REPORT_SHOW = "report_show";
    String REPORT_CLICK = "report_click";
    String REPORT_REWARD = "report_reward";
    // Answers to the game's calls. REWARD_RESULT carries the RewardResult name in msg, NATIVE_RESULT
    // the channel id.
    String LOAD = "load";
    String LOAD_FAIL = "load_fail";
    String SHOW = "show";
    String SHOW_FAIL = "show_fail";
    String CLICK = "click";
    String REWARD = "reward";
    String CLOSE = "close";
    String REWARD_RESULT = "reward_result";
    String NATIVE_RESULT = "native_result";
    String EXPIRE = "expire";

    void onAdEvent(String event, int code, String msg);
}
