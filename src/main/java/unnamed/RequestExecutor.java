package unnamed;

import com.meizu.cloud.pushsdk.b.a.e;
import com.meizu.cloud.pushsdk.b.a.u1544;
import com.meizu.cloud.pushsdk.b.a.u1fa1;
import com.meizu.cloud.pushsdk.b.b.a;
import com.meizu.cloud.pushsdk.b.c.u1165;

public final class RequestExecutor {
    public static <T> u1fa1<T> execute(u1544 request) {
        switch (request.ḭ()) {
            case 2:
                return executeUpload(request);
            case 1:
                return executeDownload(request);
            case 0:
                return executeDirect(request);
            default:
                return new u1fa1(new a());
        }
    }

    private static <T> u1fa1<T> executeDirect(u1544 request) {
        u1165 nativeResponse = null;
        try {
            nativeResponse = HttpRequestHelper.request(request);
            if (nativeResponse == null) {
                u1fa1<T> errorResponse = new u1fa1(ResponseResults.connectionError(new a()));
                return errorResponse;
            } else if (request.ቸ() == e.OK_HTTP_RESPONSE) {
                u1fa1 okhttpResponse = new u1fa1(nativeResponse);
                okhttpResponse.ވ(nativeResponse);
                return okhttpResponse;
            } else if (nativeResponse.ද() >= 400) {
                a anError = ResponseResults.serverError(new a(nativeResponse), request, nativeResponse.ද());
                u1fa1<T> errorResponse = new u1fa1(anError);
                errorResponse.ވ(nativeResponse);
                return errorResponse;
            } else {
                u1fa1 successResponse = request.ᾡ(nativeResponse);
                successResponse.ވ(nativeResponse);
                return successResponse;
            }
        } catch (a e) {
            u1fa1<T> errorResponse = new u1fa1(ResponseResults.connectionError(new a(e)));
            return errorResponse;
        } catch (Exception e1) {
            u1fa1<T> errorResponse = new u1fa1(ResponseResults.fromException(e1));
            return errorResponse;
        } finally {
            ResourceCloser.close(nativeResponse, request);
        }
    }

    private static <T> u1fa1<T> executeDownload(u1544 request) {
        try {
            u1165 okHttpResponse = HttpRequestHelper.downloadFile(request);
            if (okHttpResponse == null) {
                u1fa1<T> errorResponse = new u1fa1(ResponseResults.connectionError(new a()));
                return errorResponse;
            } else if (okHttpResponse.ද() >= 400) {
                a anError = ResponseResults.serverError(new a(okHttpResponse), request, okHttpResponse.ද());
                u1fa1<T> errorResponse = new u1fa1(anError);
                errorResponse.ވ(okHttpResponse);
                return errorResponse;
            } else {
                u1fa1 simpleResponse = new u1fa1("success");
                simpleResponse.ވ(okHttpResponse);
                return simpleResponse;
            }
        } catch (a e) {
            u1fa1<T> errorResponse = new u1fa1(ResponseResults.connectionError(new a(e)));
            return errorResponse;
        } catch (Exception e1) {
            u1fa1<T> errorResponse = new u1fa1(ResponseResults.fromException(e1));
            return errorResponse;
        }
    }

    private static <T> u1fa1<T> executeUpload(u1544 request) {
        u1165 nativeResponse = null;
        try {
            nativeResponse = HttpRequestHelper.post(request);
            if (nativeResponse == null) {
                u1fa1<T> errorResponse = new u1fa1(ResponseResults.connectionError(new a()));
                return errorResponse;
            } else if (request.ቸ() == e.OK_HTTP_RESPONSE) {
                u1fa1 okhttpResponse = new u1fa1(nativeResponse);
                okhttpResponse.ވ(nativeResponse);
                return okhttpResponse;
            } else if (nativeResponse.ද() >= 400) {
                a anError = ResponseResults.serverError(new a(nativeResponse), request, nativeResponse.ද());
                u1fa1<T> errorResponse = new u1fa1(anError);
                errorResponse.ވ(nativeResponse);
                return errorResponse;
            } else {
                u1fa1 successResponse = request.ᾡ(nativeResponse);
                successResponse.ވ(nativeResponse);
                return successResponse;
            }
        } catch (a e) {
            u1fa1<T> errorResponse = new u1fa1(ResponseResults.connectionError(e));
            return errorResponse;
        } catch (Exception e1) {
            u1fa1<T> errorResponse = new u1fa1(ResponseResults.fromException(e1));
            return errorResponse;
        } finally {
            ResourceCloser.close(nativeResponse, request);
        }
    }
}
