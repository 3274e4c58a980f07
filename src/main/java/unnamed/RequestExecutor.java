/*
 * Runs a push SDK Request synchronously and wraps the outcome in a Response, choosing the path by
 * request type. Type 0 makes a direct call, 1 downloads a file and 2 posts, while any other type
 * yields an error Response at once. Each path turns a null HTTP result, a status of 400 or more,
 * or a thrown exception into an error Response instead of throwing. The raw HttpResponse is
 * attached whenever one exists.
 */
package unnamed;

import com.meizu.cloud.pushsdk.b.a.e;
import com.meizu.cloud.pushsdk.b.a.Request;
import com.meizu.cloud.pushsdk.b.a.Response;
import com.meizu.cloud.pushsdk.b.b.a;
import com.meizu.cloud.pushsdk.b.c.HttpResponse;

public final class RequestExecutor {
    public static <T> Response<T> execute(Request request) {
        switch (request.getType()) {
            case 2:
                return executeUpload(request);
            case 1:
                return executeDownload(request);
            case 0:
                return executeDirect(request);
            default:
                return new Response(new a());
        }
    }

    private static <T> Response<T> executeDirect(Request request) {
        HttpResponse nativeResponse = null;
        try {
            nativeResponse = HttpRequestHelper.request(request);
            if (nativeResponse == null) {
                Response<T> errorResponse = new Response(ResponseResults.connectionError(new a()));
                return errorResponse;
            } else if (request.getResponseType() == e.OK_HTTP_RESPONSE) {
                Response okhttpResponse = new Response(nativeResponse);
                okhttpResponse.setHttpResponse(nativeResponse);
                return okhttpResponse;
            } else if (nativeResponse.code() >= 400) {
                a anError = ResponseResults.serverError(new a(nativeResponse), request, nativeResponse.code());
                Response<T> errorResponse = new Response(anError);
                errorResponse.setHttpResponse(nativeResponse);
                return errorResponse;
            } else {
                Response successResponse = request.parseResponse(nativeResponse);
                successResponse.setHttpResponse(nativeResponse);
                return successResponse;
            }
        } catch (a e) {
            Response<T> errorResponse = new Response(ResponseResults.connectionError(new a(e)));
            return errorResponse;
        } catch (Exception e1) {
            Response<T> errorResponse = new Response(ResponseResults.fromException(e1));
            return errorResponse;
        } finally {
            // The finally block runs after every return above, so ResourceCloser receives the
            // response on all paths. nativeResponse is still null there if the request call itself
            // threw.
            ResourceCloser.close(nativeResponse, request);
        }
    }

    /**
     * Unlike the other two paths, this one has no finally block, so nothing is passed to
     * ResourceCloser here.
     */
    private static <T> Response<T> executeDownload(Request request) {
        try {
            HttpResponse okHttpResponse = HttpRequestHelper.downloadFile(request);
            if (okHttpResponse == null) {
                Response<T> errorResponse = new Response(ResponseResults.connectionError(new a()));
                return errorResponse;
            } else if (okHttpResponse.code() >= 400) {
                a anError = ResponseResults.serverError(new a(okHttpResponse), request, okHttpResponse.code());
                Response<T> errorResponse = new Response(anError);
                errorResponse.setHttpResponse(okHttpResponse);
                return errorResponse;
            } else {
                // A successful download carries the fixed string "success" as its body rather than
                // a parsed result.
                Response simpleResponse = new Response("success");
                simpleResponse.setHttpResponse(okHttpResponse);
                return simpleResponse;
            }
        } catch (a e) {
            Response<T> errorResponse = new Response(ResponseResults.connectionError(new a(e)));
            return errorResponse;
        } catch (Exception e1) {
            Response<T> errorResponse = new Response(ResponseResults.fromException(e1));
            return errorResponse;
        }
    }

    private static <T> Response<T> executeUpload(Request request) {
        HttpResponse nativeResponse = null;
        try {
            nativeResponse = HttpRequestHelper.post(request);
            if (nativeResponse == null) {
                Response<T> errorResponse = new Response(ResponseResults.connectionError(new a()));
                return errorResponse;
            } else if (request.getResponseType() == e.OK_HTTP_RESPONSE) {
                Response okhttpResponse = new Response(nativeResponse);
                okhttpResponse.setHttpResponse(nativeResponse);
                return okhttpResponse;
            } else if (nativeResponse.code() >= 400) {
                a anError = ResponseResults.serverError(new a(nativeResponse), request, nativeResponse.code());
                Response<T> errorResponse = new Response(anError);
                errorResponse.setHttpResponse(nativeResponse);
                return errorResponse;
            } else {
                Response successResponse = request.parseResponse(nativeResponse);
                successResponse.setHttpResponse(nativeResponse);
                return successResponse;
            }
        } catch (a e) {
            // Here the caught exception itself goes to connectionError, whereas the direct and
            // download paths wrap it in a new instance first.
            Response<T> errorResponse = new Response(ResponseResults.connectionError(e));
            return errorResponse;
        } catch (Exception e1) {
            Response<T> errorResponse = new Response(ResponseResults.fromException(e1));
            return errorResponse;
        } finally {
            ResourceCloser.close(nativeResponse, request);
        }
    }
}
