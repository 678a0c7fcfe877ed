package CyreRia.DE;

import com.google.common.base.Preconditions;

/** Client credentials for authorizing calls to the Tasks API. */
public class ClientCredentials {
  /*
   * Fails with a reminder to enter the API key from the APIs console
   * if none has been specified.
   */
  public static void errorIfNotSpecified() {
    Preconditions.checkNotNull(
        KEY,
        "Please enter your API key from"
            + " https://code.google.com/apis/console/?api=tasks"
            + " in " + ClientCredentials.class);
  }

  /**
   * Must hold a key from the APIs console; errorIfNotSpecified rejects only null.
   */
  public static final String KEY = "YOUR_API_KEY";

}
