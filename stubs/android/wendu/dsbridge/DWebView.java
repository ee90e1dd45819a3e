// Stand-in for DSBridge's DWebView (wendu.dsbridge, served by no registry): a WebView whose page calls the objects added
// with addJavascriptObject ("namespace.method", through the `_dsbridge` interface) and that calls the page's handlers.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> startupQueue = new ArrayList<>();
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
        addJavascriptObject(new InternalApis(), "_dsb");
    }

    /** Makes {@code object}'s public methods callable from the page as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++callID;
        if (handler != null) {
            handlerMap.put(id, handler);
        }
        JSONArray data = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                data.put(arg);
            }
        }
        String call = String.format("window._handleMessageFromNative(%s)",
                "{\"method\":" + JSONObject.quote(method) + ",\"callbackId\":" + id + ",\"data\":" + JSONObject.quote(data.toString()) + "}");
        synchronized (this) {
            if (startupQueue != null) {
                startupQueue.add(call);
                return;
            }
        }
        evaluate(call);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    @Override
    public void loadUrl(String url) {
        synchronized (this) {
            startupQueue = new ArrayList<>();
        }
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        synchronized (this) {
            startupQueue = new ArrayList<>();
        }
        super.reload();
    }

    private void evaluate(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private void dispatchStartupQueue() {
        List<String> queued;
        synchronized (this) {
            queued = startupQueue;
            startupQueue = null;
        }
        if (queued != null) {
            for (String call : queued) {
                evaluate(call);
            }
        }
    }

    /** Calls the page's callback {@code cb} with a result. */
    private void returnToPage(String cb, Object value, boolean complete) {
        try {
            JSONObject ret = new JSONObject();
            ret.put("code", 0);
            ret.put("data", value);
            String script = String.format("try {%s(JSON.parse(decodeURIComponent(\"%s\")).data);%s} catch(e){};", cb,
                    java.net.URLEncoder.encode(ret.toString(), "UTF-8").replace("+", "%20"), complete ? "delete window." + cb : "");
            evaluate(script);
        } catch (Exception ignored) {
            // The page gets no answer.
        }
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = dot < 0 ? methodName : methodName.substring(dot + 1);
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                Object target = javaScriptNamespaceInterfaces.get(namespace);
                if (target == null) {
                    return ret.toString();
                }
                JSONObject args = new JSONObject(argStr);
                Object arg = args.opt("data");
                String callback = args.optString("_dscbstub", null);
                Method async = find(target, name, true);
                if (async != null && callback != null) {
                    async.invoke(target, arg, new PageCompletion(callback));
                    ret.put("code", 0);
                    return ret.toString();
                }
                Method sync = find(target, name, false);
                if (sync != null) {
                    Object value = sync.invoke(target, arg);
                    ret.put("code", 0);
                    ret.put("data", value);
                }
            } catch (Exception ignored) {
                // A failing call reports code -1 to the page.
            }
            return ret.toString();
        }

        private Method find(Object target, String name, boolean async) {
            for (Method m : target.getClass().getMethods()) {
                Class<?>[] p = m.getParameterTypes();
                // Only the method name and parameter count are matched here, so any one-parameter
                // method counts as a sync method and no @JavascriptInterface annotation is needed.
                // DSBridge itself looks the method up by exact (Object) or (Object,
                // CompletionHandler) parameter types, and on API 17 and up it refuses to call a
                // method without the @JavascriptInterface annotation.
                if (m.getName().equals(name) && (async ? p.length == 2 && p[1] == CompletionHandler.class : p.length == 1)) {
                    return m;
                }
            }
            return null;
        }
    }

    private final class PageCompletion implements CompletionHandler<Object> {
        private final String callback;

        PageCompletion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            returnToPage(callback, retValue, true);
        }

        @Override
        public void complete() {
            returnToPage(callback, null, true);
        }

        @Override
        public void setProgressData(Object value) {
            returnToPage(callback, value, false);
        }
    }

    /** The bridge's own calls from the page: startup and handler results. */
    public final class InternalApis {
        public Object dsinit(Object ignored) {
            dispatchStartupQueue();
            return null;
        }

        @SuppressWarnings("unchecked")
        public Object returnValue(Object value) {
            if (value instanceof JSONObject) {
                JSONObject obj = (JSONObject) value;
                int id = obj.optInt("id");
                boolean complete = obj.optBoolean("complete", true);
                OnReturnValue handler = complete ? handlerMap.remove(id) : handlerMap.get(id);
                if (handler != null) {
                    Object data = obj.opt("data");
                    mainHandler.post(() -> handler.onValue(data));
                }
            }
            return null;
        }
    }
}
