/*
 * Integer resource IDs for the string resources used by the validator library: one constant per
 * validation message plus a notification overflow string. The class holds only constants.
 */
package com.evtenex.android.common.libs.validator;

public final class R$string
{
  public static final int status_bar_notification_info_overflow = 2131821147;
  public static final int validator_alnum = 2131821159;
  public static final int validator_confirm = 2131821160;
  public static final int validator_date = 2131821161;
  public static final int validator_email = 2131821162;
  public static final int validator_empty = 2131821163;
  public static final int validator_hex = 2131821164;
  public static final int validator_ip = 2131821165;
  public static final int validator_num = 2131821166;
  public static final int validator_phone = 2131821167;
  public static final int validator_range = 2131821168;
  public static final int validator_regexp = 2131821169;
  public static final int validator_url = 2131821170;

  /**
   * The private constructor means the class is never instantiated and its constants are read
   * statically.
   */
  private R$string() {}
}
