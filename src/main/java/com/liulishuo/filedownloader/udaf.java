package com.liulishuo.filedownloader;

/**
 * Methods that return udaf return a task, so setter-style calls can be chained on the result.
 */
public interface udaf {
    /**
     * The field ද and the method ද() share a name, as do ᕄ and ᕄ(). Java keeps fields and methods
     * in separate namespaces, so each must be renamed on its own.
     */
    public static final String ද = "SpeedLimit";
    public static final int ᕄ = 10;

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

    public udaf ॱ(FileDownloadListener listener);

    public boolean ॴ();

    public FileDownloadListener স();

    public udaf ਗ਼(String value);

    public udaf ઉ(int value);

    public udaf ஒ(udaf_2 callback);

    public udaf ಯ(int value);

    public int ද();

    public boolean හ();

    public boolean ต();

    public long ພ();

    public String Ⴈ();

    public udaf Ⴕ(String value, boolean flag);

    public boolean ᅗ();

    public int ᅥ();

    public Throwable ᆪ();

    public udaf ቿ(boolean enabled);

    public int ጩ();

    public boolean ጮ();

    public u1fa1 ᑐ();

    public long ᒻ();

    public int ᓓ();

    public boolean ᕄ();

    public boolean ᖷ(udaf_2 callback);

    public udaf ᘀ(udaf_2 callback);

    public udaf ᚕ(int value);

    public udaf ឪ(String value);

    public udaf ᡀ(int value);

    public udaf ᥙ(int key, Object value);

    public int ᴃ();

    public boolean ᶟ();

    public boolean ḭ();

    public udaf ẚ();

    public int ằ();

    public int Ỽ();

    public boolean ᾡ();

    public String ₲();

    public int ℽ();

    public udaf ⴺ(String value);

    public int え();

    public udaf ニ(Object tag);

    public Object ㆰ(int key);

    public udaf 㒜(boolean enabled);

    public interface u788 {
        public void ต();

        public void ℽ();

        public void え();
    }

    public interface u1544 {
        public int မ();

        public void ቤ();

        public boolean ፌ(FileDownloadListener listener);

        public void ᗐ();

        public boolean ᢕ();

        public udaf ᵘ();

        public ITaskHunter.IMessageHandler Ḣ();

        public void Ḥ();

        public void ể();

        public boolean Ἢ();

        public Object Ὁ();

        public void ᾧ();

        public boolean 〺(int value);

        public boolean を();

        public void バ(int value);
    }

    /**
     * This has a single abstract method, so a lambda or method reference can implement it.
     */
    public interface udaf_2 {
        public void ද(udaf task);
    }

    /**
     * This has a single abstract method, so a lambda can implement it.
     */
    public interface u1fa1 {
        public int ද();
    }
}
