/*
 * Turns an exception raised during connect, bind, GSLB or channel work into an ErrorInfo. The
 * ErrorInfo holds a type constant from a and, for generic types only, a text of the form
 * SimpleClassName:message. Each of the four methods first rejects null. It then unwraps an l to
 * the throwable its a() returns, when that is non-null, and asks ErrorCodes.codeOf for a numeric
 * code. Connect and GSLB turn the code into a type by offsetting it from a base constant. Bind and
 * channel use a fixed switch over the codes 105, 109, 110, 199 and 499.
 */
package unnamed;

import com.xiaomi.push.thrift.a;
import com.xiaomi.smack.l;

import java.net.UnknownHostException;

final class ExceptionMapper {

    static ErrorInfo connectErrorInfo(Exception e) {
        Throwable error = e;
        requireException(e);
        if (e instanceof l) {
            l xmppex = (l) e;
            if (xmppex.a() != null) {
                error = xmppex.a();
            }
        }

        ErrorInfo errorInfo = new ErrorInfo();

        int xmppErrorCode;
        String ex;
        String message = error.getMessage();

        Throwable cause = error.getCause();

        // The text prefers the cause's message. The cause is read from the unwrapped throwable,
        // not from the exception that was passed in.
        if (error.getCause() != null) {
            ex = error.getCause().getMessage();
        } else {
            ex = message;
        }

        xmppErrorCode = com.xiaomi.smack.ErrorCodes.codeOf(error);

        message = error.getClass().getSimpleName() + ":" + ex;

        if (xmppErrorCode != 0) {
            // The code is added to the number of CONN_SUCCESS and the sum is looked up through
            // a.a. The numbering inside a therefore decides which type each code yields.
            errorInfo.errorType = a.a(a.CONN_SUCCESS.a() + xmppErrorCode);

            if (errorInfo.errorType == a.CONN_BOSH_ERR) {
                //*连接失败且原因为未知host
                if (cause != null) {
                    if (cause instanceof UnknownHostException) {
                        // This refinement applies only when the offset lookup gave CONN_BOSH_ERR
                        // and the cause is an UnknownHostException.
                        errorInfo.errorType = a.CONN_BOSH_UNKNOWNHOST;
                    }
                }
            }
        } else {
            // A zero code falls back to the generic XMPP type.
            errorInfo.errorType = a.CONN_XMPP_ERR;
        }

        // Only the three generic types keep the message. Specific types leave errorMessage null.
        if (errorInfo.errorType == a.CONN_TCP_ERR_OTHER
                || errorInfo.errorType == a.CONN_XMPP_ERR
                || errorInfo.errorType == a.CONN_BOSH_ERR) {
            errorInfo.errorMessage = message;
        }

        return errorInfo;
    }

    static ErrorInfo bindErrorInfo(Exception e) {
        Throwable error = e;
        requireException(e);
        if (e instanceof l) {
            l xmppex = (l) e;
            if (xmppex.a() != null) {
                error = xmppex.a();
            }
        }

        ErrorInfo errorInfo = new ErrorInfo();

        String message = error.getMessage();

        int xmppErrorCode;

        if (error.getCause() != null) {
            message = error.getCause().getMessage();
        }

        xmppErrorCode = com.xiaomi.smack.ErrorCodes.codeOf(error);

        String fullMessage = error.getClass().getSimpleName() + ":" + message;

        switch (xmppErrorCode) {
            case 110: {
                errorInfo.errorType = a.BIND_TCP_BROKEN_PIPE;
                break;
            }
            case 109: {
                errorInfo.errorType = a.BIND_TCP_CONNRESET;
                break;
            }
            case 199: {
                errorInfo.errorType = a.BIND_TCP_ERR;
                break;
            }
            case 499: {
                errorInfo.errorType = a.BIND_BOSH_ERR;

                // When a cause exists, the item-not-found prefix is tested against the cause's
                // message. A null message keeps the plain BOSH type.
                if (message != null && message.startsWith("Terminal binding condition encountered: item-not-found")) {
                    errorInfo.errorType = a.BIND_BOSH_ITEM_NOT_FOUND;
                }

                break;
            }
            case 105: {
                errorInfo.errorType = a.BIND_TCP_READ_TIMEOUT;
                break;
            }
            default:
                errorInfo.errorType = a.BIND_XMPP_ERR;
        }

        if (errorInfo.errorType == a.BIND_TCP_ERR
                || errorInfo.errorType == a.BIND_XMPP_ERR
                || errorInfo.errorType == a.BIND_BOSH_ERR) {
            errorInfo.errorMessage = fullMessage;
        }

        return errorInfo;
    }

    static ErrorInfo gslbErrorInfo(Exception e) {
        Throwable error = e;
        requireException(e);
        if (e instanceof l) {
            l xmppex = (l) e;
            if (xmppex.a() != null) {
                error = xmppex.a();
            }
        }

        ErrorInfo errorInfo = new ErrorInfo();

        String message = error.getMessage();

        int xmppErrorCode;

        if (error.getCause() != null) {
            message = error.getCause().getMessage();
        }

        xmppErrorCode = com.xiaomi.smack.ErrorCodes.codeOf(error);

        message = error.getClass().getSimpleName() + ":" + message;

        if (xmppErrorCode != 0) {
            errorInfo.errorType = a.a(
                    a.GSLB_REQUEST_SUCCESS.a() + xmppErrorCode);
        }

        // Covers both a zero code and an offset lookup that yields null, so this method never
        // returns a null errorType.
        if (errorInfo.errorType == null) {
            errorInfo.errorType = a.GSLB_TCP_ERR_OTHER;
        }

        if (errorInfo.errorType == a.GSLB_TCP_ERR_OTHER) {
            errorInfo.errorMessage = message;
        }

        return errorInfo;
    }

    static ErrorInfo channelErrorInfo(Exception e) {
        Throwable error = e;
        requireException(e);
        if (e instanceof l) {
            l xmppex = (l) e;
            if (xmppex.a() != null) {
                error = xmppex.a();
            }
        }

        ErrorInfo errorInfo = new ErrorInfo();

        String message = error.getMessage();

        int xmppErrorCode = com.xiaomi.smack.ErrorCodes.codeOf(error);

        // Unlike bindErrorInfo, this method never substitutes the cause's message. Both the 499
        // prefix test and the stored text use the throwable's own message.
        String fullMessage = error.getClass().getSimpleName() + ":" + message;

        switch (xmppErrorCode) {
            case 105: {
                errorInfo.errorType = a.CHANNEL_TCP_READTIMEOUT;
                break;
            }
            case 109: {

                errorInfo.errorType = a.CHANNEL_TCP_CONNRESET;
                break;
            }
            case 110: {
                errorInfo.errorType = a.CHANNEL_TCP_BROKEN_PIPE;
                break;
            }
            case 199: {
                errorInfo.errorType = a.CHANNEL_TCP_ERR;
                break;
            }
            case 499: {
                errorInfo.errorType = a.CHANNEL_BOSH_EXCEPTION;

                if (message.startsWith("Terminal binding condition encountered: item-not-found")) {
                    errorInfo.errorType = a.CHANNEL_BOSH_ITEMNOTFIND;
                }

                break;
            }
            default:
                errorInfo.errorType = a.CHANNEL_XMPPEXCEPTION;
        }

        if (errorInfo.errorType == a.CHANNEL_TCP_ERR
                || errorInfo.errorType == a.CHANNEL_XMPPEXCEPTION
                || errorInfo.errorType == a.CHANNEL_BOSH_EXCEPTION) {
            errorInfo.errorMessage = fullMessage;
        }

        return errorInfo;
    }

    /**
     * Called first in each mapping method, so a null argument fails with NullPointerException
     * before any unwrapping.
     */
    private static void requireException(Exception e) {
        if (e == null) {
            throw new NullPointerException();
        }
    }

    /**
     * A plain holder filled by the mapping methods. errorMessage stays null except for the generic
     * types each method lists.
     */
    static class ErrorInfo {
        a errorType;
        String errorMessage;
    }
}
