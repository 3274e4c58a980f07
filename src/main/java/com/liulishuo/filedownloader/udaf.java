/*
 * Declares the contract for a download task: builder-style setters that return the task so calls
 * can be chained, getters for id, URL, path, status, tag and listener, and start, pause and cancel
 * controls. Nested interfaces define callbacks that receive tasks, a running-task view whose
 * getOrigin returns the underlying task, and a queue view whose enqueue returns an int.
 */
package com.liulishuo.filedownloader;

public interface udaf {
    /**
     * The field ද and the method ද() share a name. Java keeps fields and methods
     * in separate namespaces, so each must be renamed on its own.
     */
    public static final String ද = "SpeedLimit";
    /**
     * Interface fields are implicitly static and final, so implementers and callers share these
     * values without an instance.
     */
    public static final int DEFAULT_CALLBACK_PROGRESS_MIN_INTERVAL_MILLIS = 10;

    /**
     * Returns the task itself, so header calls can be chained with the other setters before start.
     */
    public udaf addHeader(String name, String value);

    public boolean cancel();

    public int getDownloadId();

    public int getId();

    public String getPath();

    public byte getStatus();

    public Object getTag();

    public String getUrl();

    public boolean isRunning();

    public boolean pause();

    public int start();

    public Throwable ӊ();

    public boolean ۯ();

    public String ވ();

    public boolean ࡗ();

    public int इ();

    public udaf ढ(boolean enabled);

    public udaf setListener(FileDownloadListener listener);

    public boolean ॴ();

    public FileDownloadListener getListener();

    public udaf ਗ਼(String value);

    public udaf ઉ(int value);

    public udaf ஒ(FinishListener callback);

    public udaf ಯ(int value);

    public int ද();

    public boolean හ();

    public boolean ต();

    public long ພ();

    public String Ⴈ();

    /**
     * The boolean is passed alongside the path. It is one of the chainable setters.
     */
    public udaf setPath(String value, boolean flag);

    public boolean ᅗ();

    public int ᅥ();

    public Throwable ᆪ();

    public udaf ቿ(boolean enabled);

    public int ጩ();

    public boolean ጮ();

    /**
     * Exposes the same task through the narrower InQueueTask view, which offers only enqueue.
     */
    public InQueueTask asInQueueTask();

    public long ᒻ();

    public int ᓓ();

    public boolean ᕄ();

    /**
     * The boolean result lets callers tell whether the given callback was removed.
     */
    public boolean removeFinishListener(FinishListener callback);

    public udaf ᘀ(FinishListener callback);

    public udaf ᚕ(int value);

    public udaf ឪ(String value);

    public udaf ᡀ(int value);

    /**
     * This keyed overload is separate from the unkeyed setTag below. Each pairs with the getTag
     * variant of the same shape.
     */
    public udaf setTag(int key, Object value);

    public int ᴃ();

    public boolean ᶟ();

    public boolean ḭ();

    public udaf setCallbackProgressIgnored();

    public int ằ();

    public int Ỽ();

    public boolean ᾡ();

    public String ₲();

    public int ℽ();

    public udaf ⴺ(String value);

    public int え();

    public udaf setTag(Object tag);

    public Object getTag(int key);

    public udaf 㒜(boolean enabled);

    public interface LifeCycleCallback {
        public void ต();

        public void ℽ();

        public void え();
    }

    /**
     * getOrigin links this running-task view back to the task it wraps. getPauseLock hands out a
     * shared object as an Object.
     */
    public interface IRunningTask {
        public int getAttachKey();

        public void ቤ();

        public boolean is(FileDownloadListener listener);

        public void ᗐ();

        public boolean ᢕ();

        public udaf getOrigin();

        public ITaskHunter.IMessageHandler getMessageHandler();

        public void Ḥ();

        public void ể();

        public boolean Ἢ();

        public Object getPauseLock();

        public void ᾧ();

        public boolean is(int value);

        public boolean を();

        public void setAttachKeyByQueue(int value);
    }

    /**
     * over receives the finished task itself, so one callback can serve many tasks.
     */
    public interface FinishListener {
        public void over(udaf task);
    }

    public interface InQueueTask {
        public int enqueue();
    }
}
