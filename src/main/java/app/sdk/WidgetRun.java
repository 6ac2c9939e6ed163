/*
 * Base class for resolving one orientation of a widget's layout. Start, end and dimension nodes
 * form a dependency graph: helpers link each node to target nodes and register it as their
 * dependent. resolveBetween places the widget between two resolved targets, first sizing it
 * through applyMatchConstraint when it matches constraints. Orientation 0 uses the widget's
 * horizontal run and fields; any other value uses the vertical ones. Subclasses supply the apply
 * methods and the completeness check.
 */
package app.sdk;

public abstract class WidgetRun implements DependencyTarget {


    enum RunType {
        NONE,
        START,
        END,
        CENTER
    }

    public int dimensionValue = 0;
    /**
     * Chooses the sizing rule in applyMatchConstraint: 0 fill, 1 wrap, 2 percent of parent, 3
     * ratio; other values leave the size unresolved.
     */
    public int matchMode;

    LayoutWidget widget;
    RunCluster anchorRun;

    public WidgetRun(LayoutWidget widget) {
        this.widget = widget;
    }

    /**
     * Field initializers run before the constructor body, so widget is still null when these nodes
     * are created with this run as owner.
     */
    public ResolutionNode startAnchor = new ResolutionNode(this);
    public ResolutionNode endAnchor = new ResolutionNode(this);
    protected LayoutWidget.SizeBehaviour dimensionBehaviour;
    protected RunType runType = RunType.NONE;
    DimensionNode resolvedDimension = new DimensionNode(this);

    /**
     * Read by isResolved; nothing in this class sets it.
     */
    boolean isResolvedFlag = false;



    abstract void applyStart();


    abstract void applyEnd();


    abstract void applyCenter();


    public boolean isResolved() {
        return isResolvedFlag;
    }


    @Override
    public void update(DependencyTarget run) {

    }


    protected void onResolveStart(DependencyTarget run) {

    }


    protected void onResolveEnd(DependencyTarget run) {

    }


    abstract boolean isComplete();


    /**
     * Tries to resolve the size from the available space maxDimension. Mode 0: clamp the space.
     * Mode 1: clamp the wrap size and cap it at the space, e.g. wrap 80 with space 60 gives 60.
     * Mode 2: parent size times percent, rounded, e.g. 310 × 0.25 + 0.5 = 78. Mode 3: ratio
     * against the other orientation's resolved size, without clamping. Modes 2 and 3 do nothing
     * while their source is unresolved.
     */
    private void applyMatchConstraint(int orientation, int maxDimension) {
        switch (matchMode) {
            case 0:
                resolvedDimension.resolve((clampSize(maxDimension, orientation)));
                break;
            case 1: {
                int dimension = clampSize(resolvedDimension.wrapValue, orientation);
                resolvedDimension.resolve(Math.min(dimension, maxDimension));
            }
            break;
            case 2: {
                LayoutWidget parent = widget.getParent();
                if (parent != null) {
                    ResolutionNode target = (orientation == 0) ? parent.horizontalRun.resolvedDimension : parent.verticalRun.resolvedDimension;
                    if (target.resolved) {
                        float percent = orientation == 0 ? widget.horizontalPercent : widget.verticalPercent;
                        int dimension = (int) ((target.value * percent) + 0.5f);
                        resolvedDimension.resolve((clampSize(dimension, orientation)));
                    }
                }
            }
            break;
            case 3: {
                // When both orientations use ratio mode, neither can be derived from the other
                // here, so the size stays unresolved.
                if ((widget.horizontalRun.dimensionBehaviour == LayoutWidget.SizeBehaviour.MATCH_CONSTRAINT)
                        && (widget.horizontalRun.matchMode == 3)
                        && (widget.verticalRun.dimensionBehaviour == LayoutWidget.SizeBehaviour.MATCH_CONSTRAINT)
                        && (widget.verticalRun.matchMode == 3)) {
                    return;
                }
                // the ratio is applied to the dimension of the other orientation
                ResolutionNode match = (orientation == 0) ? widget.verticalRun.resolvedDimension : widget.horizontalRun.resolvedDimension;
                if (match.resolved) {
                    float ratio = widget.getDimensionRatio();
                    int dimension;
                    // Vertical size is width divided by ratio, horizontal is ratio times height:
                    // ratio 2.0 and width 200 give height (int)(100 + 0.5) = 100.
                    if (orientation == 1) {
                        dimension = (int) (match.value / ratio + 0.5f);
                    } else {
                        dimension = (int) (ratio * match.value + 0.5f);
                    }
                    resolvedDimension.resolve(dimension);
                }
            }
            break;
        }
    }

    /**
     * Links both directions: the target wakes the node, and the node reads the target. margin is
     * overwritten, so with several targets the last offset wins.
     */
    protected final void addTargetWithOffset(ResolutionNode node, ResolutionNode target, int offset) {
        node.targets.add(target);
        node.margin = offset;
        target.dependents.add(node);
    }

    /**
     * The node also depends on this run's own dimension and on the barrier dimension. The offset
     * is kept as a multiplier, and the node is registered as a dependent of both the target and
     * the barrier.
     */
    protected final void addTargetWithBarrier(ResolutionNode node, ResolutionNode target, int offset, DimensionNode barrier) {
        node.targets.add(target);
        node.targets.add(this.resolvedDimension);
        node.marginMultiplier = offset;
        node.marginDependency = barrier;
        target.dependents.add(node);
        barrier.dependents.add(node);
    }


    /**
     * Raises the value to the minimum, then caps it at the maximum only when that maximum is
     * positive. With minWidth 20, maxWidth 0 and value 5 the result is 20. Because the cap comes
     * last, min 50 and max 30 give 30.
     */
    protected final int clampSize(int value, int orientation) {
        int newSize = value;
        if (orientation == 0) {
            int max = widget.maxWidth;
            int computed = Math.max(widget.minWidth, newSize);
            if (max > 0) {
                computed = Math.min(max, computed);
            }
            if (computed != value) {
                newSize = computed;
            }
        } else {
            int maxWidth = widget.maxHeight;
            int computed = Math.max(widget.minHeight, value);
            if (maxWidth > 0) {
                computed = Math.min(maxWidth, computed);
            }
            if (computed != value) {
                newSize = computed;
            }
        }
        return newSize;
    }


    /**
     * Maps the connected anchor's side to the node on its owner's run: left and right use the
     * horizontal run, and top, baseline and bottom use the vertical one. Returns null when the
     * anchor has no target.
     */
    protected final ResolutionNode getTargetAnchor(LayoutAnchor anchor) {
        LayoutAnchor targetAnchor = anchor.target;
        if (targetAnchor == null) {
            return null;
        }
        LayoutWidget targetWidget = targetAnchor.owner;
        ResolutionNode targetRun = null;
        LayoutAnchor.Side type = targetAnchor.type;
        switch (type) {
            case LEFT: {
                targetRun = targetWidget.horizontalRun.startAnchor;
            }
            break;
            case RIGHT: {
                targetRun = targetWidget.horizontalRun.endAnchor;
            }
            break;
            case TOP: {
                targetRun = targetWidget.verticalRun.startAnchor;
            }
            break;
            case BASELINE: {
                targetRun = targetWidget.verticalRun.baseline;
            }
            break;
            case BOTTOM: {
                targetRun = targetWidget.verticalRun.endAnchor;
            }
            break;
        }
        return targetRun;
    }


    /**
     * The run comes from the orientation argument, not the side: left and top map to its start
     * node, right and bottom to its end node. Any other side, and an unconnected anchor, give
     * null.
     */
    protected final ResolutionNode getTargetAnchorForSide(LayoutAnchor anchor, int orientation) {
        LayoutAnchor targetAnchor = anchor.target;
        if (targetAnchor == null) {
            return null;
        }
        LayoutWidget targetWidget = targetAnchor.owner;
        WidgetRun targetRun = null;
        if (orientation == 0) {
            targetRun = targetWidget.horizontalRun;
        } else {
            targetRun = targetWidget.verticalRun;
        }
        ResolutionNode targetAnchorRun = null;
        LayoutAnchor.Side type = targetAnchor.type;
        switch (type) {
            case LEFT:
            case TOP:
                targetAnchorRun = targetRun.startAnchor;
                break;
            case RIGHT:
            case BOTTOM:
                targetAnchorRun = targetRun.endAnchor;
                break;
            default:
                break;
        }
        return targetAnchorRun;
    }

    /**
     * Gives 0 while the dimension is unresolved, so 0 cannot tell an unresolved size from a
     * resolved zero.
     */
    public long getResolvedDimension() {
        if (resolvedDimension.resolved) {
            return resolvedDimension.value;
        }
        return 0;
    }


    /**
     * Both anchors must be connected, since a null target node fails on the first read. Nothing
     * happens until both targets are resolved. Example: targets 0 and 200 with margins 10 give s1
     * 10, s2 190 and distance 180. A size of 180 fills that exactly; a size of 100 with bias 0.5
     * leaves 80 spare, so start becomes (int)(10.5 + 40) = 50 and end 150.
     */
    protected void resolveBetween(DependencyTarget run, LayoutAnchor guideline, LayoutAnchor end, int orientation) {
        ResolutionNode runAnchor = getTargetAnchor(guideline);
        ResolutionNode runEnd = getTargetAnchor(end);
        if (runAnchor.resolved && runEnd.resolved) {
            int s1 = guideline.getMargin() + runAnchor.value;
            int s2 = runEnd.value - end.getMargin();
            int distance = s2 - s1;
            if (!this.resolvedDimension.resolved &&
                    dimensionBehaviour == LayoutWidget.SizeBehaviour.MATCH_CONSTRAINT) {
                applyMatchConstraint(orientation, distance);
            }
            if (resolvedDimension.resolved) {
                if (resolvedDimension.value == distance) {
                    this.startAnchor.resolve(s1);
                    this.endAnchor.resolve(s2);
                    return;
                }
                float bias = orientation == 0 ? widget.getHorizontalBias() : widget.getVerticalBias();
                // When both sides point to the same node, margins are ignored and the widget is
                // centered on it: value 100 with size 40 gives start (int)(100.5 - 20) = 80 and
                // end 120.
                if (runAnchor == runEnd) {
                    s1 = runAnchor.value;
                    s2 = runEnd.value;
                    bias = (float) 0.5f;
                }
                int variableSize = s2 - s1 - this.resolvedDimension.value;
                this.startAnchor.resolve((int) (s1 + 0.5f + variableSize * bias));
                this.endAnchor.resolve(this.startAnchor.value + this.resolvedDimension.value);
            }
        }
    }
}
