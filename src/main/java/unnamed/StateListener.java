package unnamed;

public interface StateListener {

    public void onStateChanged(boolean isConnect, boolean isFirst);

}
