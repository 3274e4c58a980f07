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
                return executeRaw(request);
            case 1:
                return executeLocal(request);
            case 0:
                return executeDirect(request);
            default:
                return new Response(new a());
        }
    }

    private static <T> Response<T> executeDirect(Request response) {
        HttpResponse nativeResponse = null;
        try {
            nativeResponse = HttpRequestHelper.request(response);
            if (nativeResponse == null) {
                Response<T> errorResponse = new Response(ResponseResults.connectionError(new a()));
                return errorResponse;
            } else if (response.getResponseType() == e.OK_HTTP_RESPONSE) {
                Response okhttpResponse = new Response(nativeResponse);
                okhttpResponse.setHttpResponse(nativeResponse);
                return okhttpResponse;
            } else if (nativeResponse.code() >= 400) {
                a anError = ResponseResults.serverError(new a(nativeResponse), response, nativeResponse.code());
                Response<T> errorResponse = new Response(anError);
                errorResponse.setHttpResponse(nativeResponse);
                return errorResponse;
            } else {
                Response successResponse = response.parseResponse(nativeResponse);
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
            ResourceCloser.close(nativeResponse, response);
        }
    }

    private static <T> Response<T> executeLocal(Request response) {
        try {
            HttpResponse okHttpResponse = HttpRequestHelper.downloadFile(response);
            if (okHttpResponse == null) {
                Response<T> errorResponse = new Response(ResponseResults.connectionError(new a()));
                return errorResponse;
            } else if (okHttpResponse.code() >= 400) {
                a anError = ResponseResults.serverError(new a(okHttpResponse), response, okHttpResponse.code());
                Response<T> errorResponse = new Response(anError);
                errorResponse.setHttpResponse(okHttpResponse);
                return errorResponse;
            } else {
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

    private static <T> Response<T> executeRaw(Request response) {
        HttpResponse nativeResponse = null;
        try {
            nativeResponse = HttpRequestHelper.post(response);
            if (nativeResponse == null) {
                Response<T> errorResponse = new Response(ResponseResults.connectionError(new a()));
                return errorResponse;
            } else if (response.getResponseType() == e.OK_HTTP_RESPONSE) {
                Response okhttpResponse = new Response(nativeResponse);
                okhttpResponse.setHttpResponse(nativeResponse);
                return okhttpResponse;
            } else if (nativeResponse.code() >= 400) {
                a anError = ResponseResults.serverError(new a(nativeResponse), response, nativeResponse.code());
                Response<T> errorResponse = new Response(anError);
                errorResponse.setHttpResponse(nativeResponse);
                return errorResponse;
            } else {
                Response successResponse = response.parseResponse(nativeResponse);
                successResponse.setHttpResponse(nativeResponse);
                return successResponse;
            }
        } catch (a e) {
            Response<T> errorResponse = new Response(ResponseResults.connectionError(e));
            return errorResponse;
        } catch (Exception e1) {
            Response<T> errorResponse = new Response(ResponseResults.fromException(e1));
            return errorResponse;
        } finally {
            ResourceCloser.close(nativeResponse, response);
        }
    }
}
