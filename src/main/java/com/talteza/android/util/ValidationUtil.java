/*
 * Input checks that compile a regex per call and require the whole string to match via matches(),
 * plus a keyword filter for attraction names. The regex checks throw on null input, while
 * isAttractionName returns false for null.
 */
package com.talteza.android.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtil
{
  /**
   * Letters and spaces only, at least one: "Ann Lee" passes, "O'Neil" fails.
   */
  private static final String USERNAME_PATTERN = "[a-zA-Z ]+";
  private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,6})$";
  /**
   * Any other character, such as a space or '*', fails the match.
   */
  private static final String PASSWORD_PATTERN = "[a-zA-Z0-9@#$%^&+=!.]{8,}"; // at least 8 characters
  /**
   * Digits only, so "+44" or "555-1234" fail, as does an empty string.
   */
  private static final String MOBILE_PATTERN = "\\d+";
  private static final int EMAIL_MAX_LENGTH = 40;

  private ValidationUtil()
  {
    throw new AssertionError();
  }

  public static boolean isNameValid(final String name)
  {
    Pattern pattern = Pattern.compile(USERNAME_PATTERN);
    Matcher matcher = pattern.matcher(name);

    return matcher.matches();
  }

  public static boolean isEmailValid(final String email)
  {
    // Length is checked first, so a well-formed address over 40 characters is still rejected.
    if (email.length() > EMAIL_MAX_LENGTH)
    {
      return false;
    }
    Pattern pattern = Pattern.compile(EMAIL_PATTERN);
    Matcher matcher = pattern.matcher(email);

    return matcher.matches();
  }

  public static boolean isPasswordValid(final String password)
  {
    Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
    Matcher matcher = pattern.matcher(password);

    return matcher.matches();
  }

  public static boolean isMobilePhoneValid(final String phone)
  {
    Pattern pattern = Pattern.compile(MOBILE_PATTERN);
    Matcher matcher = pattern.matcher(phone);

    return matcher.matches();
  }

  public static boolean isAttractionName(String name)
  {
    // Matching is case-sensitive over three casings, so "hOtel" passes; "Campbell Park" is
    // rejected because it contains "Camp".
    return name != null && !name.isEmpty()
      && !name.contains("Hotel") && !name.contains("hotel") && !name.contains("HOTEL")
      && !name.contains("Tour") && !name.contains("tour") && !name.contains("TOUR")
      && !name.contains("Tours") && !name.contains("tours") && !name.contains("TOURS")
      && !name.contains("Resort") && !name.contains("resort") && !name.contains("RESORT")
      && !name.contains("Camping") && !name.contains("camping") && !name.contains("CAMPING")
      && !name.contains("Camp") && !name.contains("camp") && !name.contains("CAMP");
  }
}
