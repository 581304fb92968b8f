package unnamed;

/** The engine as the VPN permission flow reads and sets it. AccountingEngine is the one implementation. */
public interface TrafficCaptureViewModel {
    EngineSnapshot getUiState();

    void setCaptureState(CaptureState state);
}
