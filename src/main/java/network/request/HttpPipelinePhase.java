/*
 * Pipeline built from one of two fixed lists of five static phases, chosen by kind through
 * phasesFor; it reports itself as always enabled.
 */
package network.request;

import core.Pipeline;

import pipeline.PipelinePhase;

public final class HttpPipelinePhase extends Pipeline {
    public static final PipelinePhase BEFORE = new PipelinePhase("Before", 2, false);
    public static final PipelinePhase STATE = new PipelinePhase("State", 2, false);
    public static final PipelinePhase TRANSFORM = new PipelinePhase("Transform", 2, false);
    public static final PipelinePhase RENDER = new PipelinePhase("Render", 2, false);
    public static final PipelinePhase SEND = new PipelinePhase("Send", 2, false);
    /**
     * Has the same name as BEFORE but is a separate object; the same holds for SENDING_STATE and
     * STATE.
     */
    public static final PipelinePhase SENDING_BEFORE = new PipelinePhase("Before", 2, false);
    public static final PipelinePhase SENDING_STATE = new PipelinePhase("State", 2, false);
    public static final PipelinePhase MONITORING = new PipelinePhase("Monitoring", 2, false);
    public static final PipelinePhase ENGINE = new PipelinePhase("Engine", 2, false);
    public static final PipelinePhase RECEIVE = new PipelinePhase("Receive", 2, false);
    public final int kind;
    public final boolean enabled;

    public HttpPipelinePhase(int kind) {
        // The phase list comes from a static helper because it must be ready before the super call
        // runs.
        super(phasesFor(kind));
        this.kind = kind;
        this.enabled = true;
    }

    // Kind 1 uses the sending phases, every other kind the request phases.
    private static PipelinePhase[] phasesFor(int kind) {
        switch (kind) {
            case 1:
                // The order within each array is the order handed to Pipeline.
                return new PipelinePhase[]{SENDING_BEFORE, SENDING_STATE, MONITORING, ENGINE, RECEIVE};
            default:
                return new PipelinePhase[]{BEFORE, STATE, TRANSFORM, RENDER, SEND};
        }
    }

    @Override
    public final boolean isEnabled() {
        // Both branches return enabled, which the constructor always sets to true.
        switch (kind) {
            case 0:
                return enabled;
            default:
                return enabled;
        }
    }
}
