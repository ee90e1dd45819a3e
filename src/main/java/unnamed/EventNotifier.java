package unnamed;

public interface EventNotifier {
    void onEvent(CheckPoint event);
}
