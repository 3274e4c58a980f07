package com.nearme.instant.router;

/** Stand-in for the OPPO instant-app router (not served): the builder of a launch's "from" parameters. */
public class Instant {
  public abstract static class FromBuilder {
    public abstract FromBuilder set(String key, String value);

    public abstract FromBuilder setScene(String scene);

    public abstract FromBuilder setTraceId(String traceId);

    public abstract String build();
  }
}
