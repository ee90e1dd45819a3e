/*
 * Drives a cursor-handle drag on a CardViewModel. beginSeek records the drag's start from the
 * cursor handle's position and marks the cursor as the dragging handle. updateSeek adds each
 * offset to a running total, maps start plus total to a text offset, and moves a collapsed
 * selection there. Both methods read fieldState and its layout and stop early when either is null,
 * while clearState and resetState both clear the dragging handle and the drag position.
 */
package unnamed;

public final class SeekStateHandler implements SeekListener {

    public final CardViewModel viewModel;

    public SeekStateHandler(CardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void clearState() {
        CardViewModel model = this.viewModel;
        model.draggingHandle.setValue(null);
        model.dragPositionState.setValue(null);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void resetState() {
        CardViewModel model = this.viewModel;
        model.draggingHandle.setValue(null);
        model.dragPositionState.setValue(null);
    }

    @Override
    public void beginSeek(long offset) {
        CardViewModel model = this.viewModel;
        // The drag starts from the cursor handle, not from the touch position.
        long packedSize = HandleCoordinates.adjust(model.handlePosition(true));
        AsyncResult state = model.fieldState;
        if(state == null) {
            return;
        }
        else {
            TextLayoutProxy layout = state.layoutResult();
            if(layout == null) {
                return;
            }
            else {
                long durationRemaining = layout.toInnerPosition(packedSize);
                // The start position and a zeroed total must be set here, because updateSeek adds
                // offsets to that total and measures from this start.
                model.dragBeginPosition = durationRemaining;
                model.dragPositionState.setValue(new DurationResult(durationRemaining));
                model.dragTotalDistance = 0L;
                model.draggingHandle.setValue(HandleType.Cursor);
                model.updateToolbar(false);
                return;
            }
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void updateSeek(long offset) {
        CardViewModel model = this.viewModel;
        // The offset is added before the null checks, so the total keeps growing even while no
        // layout is available.
        model.dragTotalDistance = DurationResult.plus(model.dragTotalDistance, offset);
        AsyncResult state = model.fieldState;
        if(state == null) {
            return;
        }
        else {
            TextLayoutProxy layout = state.layoutResult();
            if(layout == null) {
                return;
            }
            else {
                model.dragPositionState.setValue(new DurationResult(DurationResult.plus(model.dragBeginPosition, model.dragTotalDistance)));
                PointOffset partOffset4 = model.offsetTracker;
                int textOffset = layout.offsetForPosition(true, model.currentDragPosition().packedValue);
                partOffset4.setOffset(textOffset);
                // Packing the same offset as both start and end makes a collapsed selection, that
                // is, a plain cursor at textOffset.
                long range = CustomTabsUtils.pack(textOffset, textOffset);
                // Only a changed selection leads to feedback and a value change, so drag steps
                // that map to the same offset do nothing further.
                if(!PackedSize.areEqual(range, model.currentValue().selection)) {
                    AsyncResult currentState = model.fieldState;
                    // Haptic feedback fires when there is no field state or the field state
                    // reports touch mode, and only if a feedback object is set.
                    if(currentState == null || (Boolean) currentState.inTouchMode.getValue()) {
                        HapticFeedback feedback = model.hapticFeedback;
                        if(feedback != null) {
                            ((DeviceHapticFeedback) feedback).perform(9);
                        }
                    }
                    model.onValueChange.invoke(CardViewModel.createValue(model.currentValue().text, range));
                    model.previousSelection = new PackedSize(range);
                }
                return;
            }
        }
    }
}
