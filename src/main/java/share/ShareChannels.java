/*
 * String keys naming the share platforms, held as interface constants.
 */
package share;

public interface ShareChannels {

  String PLATFORM_WECHAT = "wechat";
  String PLATFORM_SINA = "sina";
  String PLATFORM_SCALEUP = "scaleup";
  
}
