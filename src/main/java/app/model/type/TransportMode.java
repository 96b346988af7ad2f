package app.model.type;

/**
 * Transportation mode constants.
 */
public enum TransportMode {
    
    /**
     * Running
     */
    GO_RUN,
    
    /**
     * Cycling
     */
    GO_BIKE,
    
    /**
     * Walking
     */
    GO_FOOT
}
