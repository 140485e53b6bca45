/*
 * Opens the Meiqia customer-service conversation screen for the user and reports usage around it.
 * Each startMQ overload first sends a tap event through MultiProcessBoxTracker. It then fills one
 * map of client attributes: nickname, mobile number, device ID and a tag picked from the level,
 * plus a label in the second overload. It builds the launch Intent with MQIntentBuilder and starts
 * it from the activity that ActivityManagerUtils reports as current. A lifecycle callback
 * registered in MQConfig afterward reports when the conversation screen is created and, on
 * destroy, how long it was open before the Meiqia service is closed.
 */
package com.android.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.g.is.AConfig;
import com.meiqia.core.MQManager;
import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.callback.MQActivityLifecycleCallback;
import com.meiqia.meiqiasdk.imageloader.MQGlideImageLoader4;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.unity3d.player.StringFog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MQUtils {


  // 美洽客服，可指定客服组别
  public static void startMQ(String groupId, String nickname, String mobileNo, String level) {
    // The tap event is sent before any setup, so it is counted even if the launch below throws.
    HashMap<String, String> simpleTap1 = new HashMap<>();
    simpleTap1.put(StringFog.decrypt(new byte[]{},new byte[]{}), StringFog.decrypt(new byte[]{},new byte[]{}));
    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},new byte[]{}), simpleTap1);

    // The image loader is set on every call, before the Intent is built, so the conversation
    // screen always has one in place when it opens.
    MQImage.setImageLoader(new MQGlideImageLoader4());
    // The same map instance is passed to both setClientInfo and updateClientInfo below, so any key
    // added here reaches both.
    HashMap<String, String> map = new HashMap<>();
    map.put(StringFog.decrypt(new byte[]{},new byte[]{}), nickname);//客服端显示用户昵称
    map.put(StringFog.decrypt(new byte[]{},new byte[]{}), mobileNo);//客服端显示用户身份
    map.put(StringFog.decrypt(new byte[]{},new byte[]{}), AConfig.getDeviceID());//客服端显示用户详情
    // 按等级映射出的标签值
    String tag = StringFog.decrypt(new byte[]{},
        new byte[]{}).equals(level) ? StringFog.decrypt(new byte[]{},
        new byte[]{}) : StringFog.decrypt(new byte[]{},
        new byte[]{}).equals(level) ? StringFog.decrypt(new byte[]{},
        new byte[]{}) : StringFog.decrypt(new byte[]{},
        new byte[]{});
    // The tag comes from comparing level against two constants in turn. A match on the first gives
    // its paired value, a match on the second gives another, and anything else falls to the third
    // value. That includes null, since equals is called on the constant and not on level.
    map.put(StringFog.decrypt(new byte[]{},
        new byte[]{}), tag);
    //用户自定义id 使用设备id
    String uid = AConfig.getDeviceID();
    // 构建会话界面的Intent，有组别时指定分组
    Intent intent = TextUtils.isEmpty(groupId) ? new MQIntentBuilder(
        ActivityManagerUtils.getInstance().getCurrentActivity()).setCustomizedId(uid)
        //传递自定义数据
        .setClientInfo(map)
        //更新客户信息
        .updateClientInfo(map)
        .build()
        : new MQIntentBuilder(
            ActivityManagerUtils.getInstance().getCurrentActivity()).setCustomizedId(uid)
            //传递自定义数据
            .setClientInfo(map)
            //更新客户信息
            .updateClientInfo(map)
            //指定分组下的客服接待用户
            .setScheduledGroup(groupId)
            //按指定分组分配客服
            .setScheduleRule(MQScheduleRule.REDIRECT_GROUP)
            .build();
    // Both the builder and this launch call getCurrentActivity, so a current activity must be
    // registered with ActivityManagerUtils. A null there ends the call with a NullPointerException
    // before any callback is set. An empty or null groupId chose the plain Intent; any other value
    // adds the group and the REDIRECT_GROUP rule.
    ActivityManagerUtils.getInstance().getCurrentActivity().startActivity(intent);

    // startActivity only queues the launch, so registering the callback after it still precedes
    // the screen's creation. startTime is captured by the callback, so the reported duration runs
    // from this call to the screen's destruction.
    final long startTime = System.currentTimeMillis();

    // 会话界面的生命周期回调
    MQConfig.setActivityLifecycleCallback(new MQActivityLifecycleCallback() {
      @Override
      public void onActivityCreated(MQConversationActivity activity, Bundle savedInstanceState) {
        // A plain event with null in place of an attribute map.
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},new byte[]{}), null);
      }

      // The start, resume, pause, stop and save-state hooks are left empty; only creation and
      // destruction are reported.
      @Override
      public void onActivityStarted(MQConversationActivity activity) {

      }

      @Override
      public void onActivityResumed(MQConversationActivity activity) {

      }

      @Override
      public void onActivityPaused(MQConversationActivity activity) {

      }

      @Override
      public void onActivityStopped(MQConversationActivity activity) {

      }

      @Override
      public void onActivitySaveInstanceState(MQConversationActivity activity, Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(MQConversationActivity activity) {
        // Elapsed milliseconds since startMQ ran, stored as a decimal string. For example, a
        // screen open from 1,000 ms to 61,000 ms reports "60000".
        long ms = System.currentTimeMillis() - startTime;
        // This local map shadows the outer client-info map and carries only the duration and one
        // fixed value.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{},new byte[]{}), String.valueOf(ms));
        map.put(StringFog.decrypt(new byte[]{},new byte[]{}), StringFog.decrypt(new byte[]{},new byte[]{}));
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},new byte[]{}), map);

        // The Meiqia service is closed only after the duration event has been sent. A final event
        // with no attributes then follows the close.
        MQManager.getInstance(activity).closeMeiqiaService();
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},new byte[]{}), null);
      }
    });
  }

  // 美洽客服，可指定客服组别，并附带用户标签
  public static void startMQ(String groupId, String nickname, String mobileNo, String level, String labelName) {
    // Follows the four-argument overload step for step. The one difference is labelName, stored as
    // an extra client attribute before the device ID.
    HashMap<String, String> simpleTap1 = new HashMap<>();
    simpleTap1.put(StringFog.decrypt(new byte[]{},new byte[]{}), StringFog.decrypt(new byte[]{},new byte[]{}));
    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},new byte[]{}), simpleTap1);

    MQImage.setImageLoader(new MQGlideImageLoader4());
    HashMap<String, String> map = new HashMap<>();
    map.put(StringFog.decrypt(new byte[]{},new byte[]{}), nickname);//客服端显示用户昵称
    map.put(StringFog.decrypt(new byte[]{},new byte[]{}), mobileNo);//客服端显示用户身份
    // labelName is stored as given, so a null label becomes a null value in the map.
    map.put(StringFog.decrypt(new byte[]{},new byte[]{}), labelName);//用户标签
    map.put(StringFog.decrypt(new byte[]{},
        new byte[]{}), AConfig.getDeviceID());//客服端显示用户详情
    // 按等级映射出的标签值
    String tag = StringFog.decrypt(new byte[]{},
        new byte[]{}).equals(level) ? StringFog.decrypt(new byte[]{},
        new byte[]{}) : StringFog.decrypt(new byte[]{},
        new byte[]{}).equals(level) ? StringFog.decrypt(new byte[]{},
        new byte[]{}) : StringFog.decrypt(new byte[]{},
        new byte[]{});
    map.put(StringFog.decrypt(new byte[]{},
        new byte[]{}), tag);
    //用户自定义id 使用设备id
    String cid = AConfig.getDeviceID();
    // 构建会话界面的Intent，有组别时指定分组
    Intent intent = TextUtils.isEmpty(groupId) ? new MQIntentBuilder(
        ActivityManagerUtils.getInstance().getCurrentActivity()).setCustomizedId(cid)
        //传递自定义数据
        .setClientInfo(map)//用户的基本信息
        .updateClientInfo(map)//更新客户信息
        .build()

        : new MQIntentBuilder(
            ActivityManagerUtils.getInstance().getCurrentActivity()).setCustomizedId(cid)
            //传递自定义数据
            .setClientInfo(map)//用户的基本信息
            .updateClientInfo(map)//更新客户信息
            .setScheduledGroup(groupId)//指定分组下的客服接待用户
            .setScheduleRule(
                MQScheduleRule.REDIRECT_GROUP)//按指定分组分配客服
            .build();
    // As in the other overload, a missing current activity fails here before any callback is
    // registered.
    ActivityManagerUtils.getInstance().getCurrentActivity().startActivity(intent);

    final long startTime = System.currentTimeMillis();

    // 会话界面的生命周期回调
    MQConfig.setActivityLifecycleCallback(new MQActivityLifecycleCallback() {
      @Override
      public void onActivityCreated(MQConversationActivity activity, Bundle savedInstanceState) {
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},new byte[]{}), null);
      }

      @Override
      public void onActivityStarted(MQConversationActivity activity) {

      }

      @Override
      public void onActivityResumed(MQConversationActivity activity) {

      }

      @Override
      public void onActivityPaused(MQConversationActivity activity) {

      }

      @Override
      public void onActivityStopped(MQConversationActivity activity) {

      }

      @Override
      public void onActivitySaveInstanceState(MQConversationActivity activity, Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(MQConversationActivity activity) {
        long ms = System.currentTimeMillis() - startTime;
        HashMap<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{},new byte[]{}), String.valueOf(ms));
        map.put(StringFog.decrypt(new byte[]{},new byte[]{}), StringFog.decrypt(new byte[]{},new byte[]{}));
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},new byte[]{}), map);

        MQManager.getInstance(activity).closeMeiqiaService();
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},new byte[]{}), null);
      }
    });
  }


  /**
   * Parses birthdayStr with a pattern from StringFog and returns the difference in calendar years
   * between now and that date. It adds one when today's position in the year is later than the
   * birth date's. Every exception is caught, so a null or unparsable string returns 0.
   */
  private static int getAgeByBirth(String birthdayStr) {
    int age = 0;

    try {

      Date birthday;
      // A new formatter is built on each call; its pattern decides which strings parse.
      SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{},new byte[]{}));

      birthday = sdf.parse(birthdayStr);

      Calendar now = Calendar.getInstance();
      now.setTime(new Date());

      Calendar dob = Calendar.getInstance();
      dob.setTime(birthday);

      // A birth date later than now yields 0 rather than a negative age.
      if (dob.after(now)) {
        return age;
      } else {
        // Take a birth on day 50 of the year 24 years before now, with today on day 100. The YEAR
        // difference gives 24, and day 100 > 50 adds one, so 25 is returned. On day 50 itself
        // nothing is added and 24 is returned.
        age = now.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // month and dobMonth hold DAY_OF_YEAR values from 1 to 366, so the comparison below is by
        // position within the year.
        int month = now.get(Calendar.DAY_OF_YEAR);
        int dobMonth = dob.get(Calendar.DAY_OF_YEAR);

        if (month > dobMonth) {
          age++;
        }

        return age;
      }
    } catch (Exception e) {
      return age;
    }
  }

}
