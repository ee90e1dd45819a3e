/*
 * Implements every callback of ge9, but only l and z do any work; all other callbacks do nothing
 * for every kind. In l, state 3 starts playback on the target: with kind 0 a ConsentVideoView,
 * which then hands this listener to its player's E, and with kind 1 a VideoPlayerController. In z,
 * kind 1 hands this listener to player.E when events.a.a.get(1) is true. Kinds above 1 treat
 * target as a ListItemHeaderBinding and refresh its reporters. Target must match the type each
 * kind casts to, or the cast throws ClassCastException.
 */
package unnamed

/**
 * A player listener whose reaction to player events depends on [kind].
 */
class PlayerEventListener(private val target: Any, private val kind: Int) : ge9 {
    override fun A(i: Int, value: Boolean) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun B(playbackParameters: wd9) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun C(error: ee9) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun D(mediaItem: sn7, i: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun E(first: Int, second: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun F(isPlaying: Boolean) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun e(eventTime: f2d) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun f(i: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun g(videoSize: dac) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun h(isLoading: Boolean) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun i(mediaMetadata: ht7) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun j(i: Int, value: Boolean) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun k(i: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    /**
     * Only the value 3 triggers work; other values, and kinds 2 and above, return without touching
     * target.
     */
    override fun l(i: Int) {
        when (kind) {
            0 -> {
                when (i) {
                    // Target is cast twice, so with kind 0 it must be a ConsentVideoView; playback
                    // starts before this listener is passed to the player's E.
                    3 -> {
                        (target as ConsentVideoView).startPlayback()
                        (target as ConsentVideoView).player.E(this)
                    }
                }
            }

            1 -> {
                when (i) {
                    3 -> (target as VideoPlayerController).startPlayback()
                }
                return
            }

            2 -> return
            else -> return
        }
    }

    override fun m(playWhenReady: Boolean) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun n(trackGroups: ct2) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun o(videoSize: mac) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun p(i: Int, oldPosition: he9, newPosition: he9) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun q(i: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun r(timeline: wn7) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun s(cues: n44) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun u(i: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun v(metadata: n44) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun w() {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun x(isPlaying: Boolean) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun y(cues: List<*>) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    /**
     * Kinds other than 0 and 1 react to every z call, whatever the events. They refresh progress,
     * buffer and duration in that order, then call updateScheduler.schedule.
     */
    override fun z(player: e54, events: fe9) {
        when (kind) {
            0 -> {}
            1 -> {
                // Kind 1 goes on only when events.a.a.get(1) is true, and then passes itself to
                // the player given as an argument, not to target.
                if (!events.a.a.get(1)) return
                player.E(this)
            }

            else -> {
                (target as ListItemHeaderBinding).progressReporter.reportPosition()
                (target as ListItemHeaderBinding).bufferReporter.reportPosition()
                (target as ListItemHeaderBinding).durationReporter.reportPosition()
                (target as ListItemHeaderBinding).updateScheduler.schedule()
            }
        }
    }

}
