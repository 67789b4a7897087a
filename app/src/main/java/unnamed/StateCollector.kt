/*
 * Packs many unrelated flow collectors into one class: kind picks the branch in emit, and primary
 * and secondary are cast to whatever that branch needs. The branches track lists of drag, hover,
 * focus and press interactions, forward or filter values to a downstream collector, keep recorder
 * and content state in step, and launch animations or tasks in a given scope. State kept between
 * emissions lives in the holders, lists and nodes passed in, not in the collector. A kind whose
 * casts do not match its arguments fails with a cast error on the first emission, and kinds above
 * 14 fall through to rendering.
 */
package unnamed

import kotlinx.coroutines.launch
import unnamed.AnyObjectHolder as ObjectHolder
import unnamed.AnyState as ValueHolder
import unnamed.ContentListState as ContentState

/**
 * Collector whose behaviour is selected by [kind]; [primary] and [secondary] hold the values it works on.
 */
class StateCollector(val primary: Any?, val secondary: Any?, val kind: Byte) : ValueCollector {
  /**
   * Builds kind 10 with the sink in primary and the state in secondary, the reverse of the
   * parameter order.
   */
  constructor(state: MutableValue, sink: EventSink) : this(sink, state, 10)

  /** Emits [ShareCommand.START] downstream the first time a positive count arrives. */
  suspend fun handleCount(count: Int) {
    // Zero and negative counts are ignored, and the flag lets START go out once per holder however
    // many positive counts follow.
    if (count > 0) {
      val started = primary as FlagHolder
      if (!started.element) {
        started.element = true
        (secondary as ValueCollector).emit(ShareCommand.START)
      }
    }
  }

  override suspend fun emit(value: Any?) {
    when (kind.toInt()) {
      0 -> {
        val interaction = value as UserInteraction
        // The list holds DragStarted values that are still open, and a stop or cancel removes the
        // start it refers to, so the secondary value is true while any drag is open.
        val drags = primary as ArrayList<Any?>
        if (interaction is DragStarted) {
          drags.add(interaction)
        } else if (interaction is DragStopped) {
          drags.remove(interaction.start)
        } else if (interaction is DragCancelled) {
          drags.remove(interaction.start)
        }
        (secondary as MutableValue).value = drags.isNotEmpty()
      }
      1 -> {
        // A failure from downstream is stored in the holder and then rethrown, so the holder keeps
        // it while the exception still propagates.
        try {
          (primary as ValueCollector).emit(value)
        } catch (e: Throwable) {
          (secondary as ObjectHolder).element = e
          throw e
        }
      }
      2 -> {
        // Stops the flow at the first value the check rejects.
        if (!((primary as SuspendCheck).test(value) as Boolean)) {
          throw FlowAbortedException(this)
        }
        (secondary as ValueCollector).emit(value)
      }
      3 -> {
        // Keeps the first value the predicate accepts and stops the flow.
        if ((primary as suspend (Any?) -> Any?)(value) as Boolean) {
          (secondary as ObjectHolder).element = value
          throw FlowAbortedException(this)
        }
      }
      4 -> {
        val downstream = primary as ValueCollector
        (secondary as ValueAction).perform(value)
        downstream.emit(value)
      }
      5 -> {
        val state = value as ContentState
        val wasVisible = primary as ObjectHolder
        val items = state.items
        val watcher = secondary as ItemWatcher
        var visible = false
        // The watcher's item counts as visible when some item's source id equals the watcher id;
        // an empty list or a null source counts as not visible.
        if (items.isNotEmpty()) {
          for (item in items) {
            val source = (item as ContentItem).source
            if ((if (source != null) source.id else null) == watcher.id) {
              visible = true
              break
            }
          }
        }
        // A refresh happens only on a change from hidden to visible while the status is ready, and
        // a null previous value is not equal to false, so it never triggers one.
        if (wasVisible.element == false && visible && (watcher.status.value as WatchStatus).isReady()) {
          watcher.refresh()
        }
        wasVisible.element = visible
      }
      6 -> {
        val triple = value as ValueTriple
        val holder: ValueHolder = secondary as MutableValue
        val flag = primary as FlagHolder
        val firstFlag = triple.first as Boolean
        val secondFlag = triple.second as Boolean
        val thirdFlag = triple.third as Boolean
        // The flag remembers that first was seen true. For example, (true, true, false) sets it
        // with no callback, and a later (false, false, false) clears it and calls onValue(false).
        if (firstFlag) {
          flag.element = true
          if (thirdFlag) {
            (holder.value as ValueCallback).onValue(true)
          }
        }
        if (!secondFlag && flag.element) {
          flag.element = false
          if (!thirdFlag) {
            (holder.value as ValueCallback).onValue(false)
          }
        }
      }
      7 -> {
        val state = value as ContentState
        val controller = primary as ContentController
        controller.update(state)
        val request = state.request
        // A non-null request is opened on the controller, and a task is launched in the session's
        // own scope and context.
        if (request != null) {
          controller.open(request, null)
          val session = controller.session
          session.scope.launch(session.context, block = ControllerTask(session, null, 2))
        }
        val marker = state.marker
        if (marker != null) {
          val scope = secondary as TaskScope
          val id = marker.id
          // Comparing with the last marker id stops a second task from starting when the same
          // marker is emitted again.
          if (id != controller.lastMarkerId) {
            controller.lastMarkerId = id
            scope.launch(block = MarkerTask(controller, marker, null, 26))
          }
        }
      }
      8 -> {
        val interaction = value as UserInteraction
        val indicator = secondary as InteractionIndicator
        val active = primary as ObjectList
        // Hover, focus and press entries are added and their exit, unfocus, release or cancel
        // counterparts remove the matching entry, while other interactions leave the list as it is
        // but still recompute the flags.
        if (interaction !is HoverEntered && interaction !is Focused && interaction !is Pressed) {
          if (interaction is HoverExited) {
            active.remove(interaction.enter)
          } else if (interaction is Unfocused) {
            active.remove(interaction.focus)
          } else if (interaction is Released) {
            active.remove(interaction.press)
          } else if (interaction is PressCancelled) {
            active.remove(interaction.press)
          }
        } else {
          active.add(interaction)
        }
        val content = active.content
        val size = active.size
        // Flags are rebuilt from every active entry, with focus 1, hover 2 and press 4, so a
        // hovered and pressed element sends 6.
        var flags = 0
        for (i in 0 until size) {
          val item = content[i] as UserInteraction
          if (item is HoverEntered) {
            flags = flags or 2
          } else if (item is Focused) {
            flags = flags or 1
          } else if (item is Pressed) {
            flags = flags or 4
          }
        }
        indicator.state.setFlags(flags)
      }
      9 -> {
        val event = value as RecorderEvent
        val model = primary as RecorderModel
        val uiState = model.uiState
        when (event) {
          is NameChanged -> {
            // Each update reads the current state and retries compareAndSet until no concurrent
            // writer changed it in between.
            do {
              val current = uiState.value
              val state = current as RecorderUiState
              val name = event.name
            } while (!uiState.compareAndSet(current, state.copy(name = name, nameCheck = checkName(name, model.nameRules))))
          }
          is LevelChanged -> {
            // Appends the new level and keeps only the newest 34, so the 35th level pushes out the
            // oldest.
            do {
              val current = uiState.value
              val state = current as RecorderUiState
              val levels = state.levels
              val level = event.level
            } while (!uiState.compareAndSet(current, state.copy(levels = (levels + level).takeLast(34))))
          }
          is SaveClicked -> {
            val name = event.name
            val folder = secondary as String
            model.submit(SaveCommand(name, folder))
          }
          is RecordingFailed -> {
            // A missing permission only switches the status, while other errors also stop
            // recording and store the error.
            do {
              val current = uiState.value
              val state = current as RecorderUiState
              val error = event.error
            } while (!uiState.compareAndSet(
                current,
                if (error == RecorderError.NoPermission) state.copy(status = RecorderStatus.Permission)
                else state.copy(status = RecorderStatus.Failed, recording = false, error = error)))
          }
        }
      }
      10 -> {
        val event = value as ActionEvent
        (secondary as MutableValue).value = true
        (primary as EventSink).accept(event.payload)
      }
      11 -> {
        val state = value as ContentState
        val previous = primary as ObjectHolder
        // A later item with the same key overwrites an earlier one in the map.
        val byKey = LinkedHashMap<String, ContentItem>()
        state.items.forEach { item ->
          byKey[(item as ContentItem).key] = item
        }
        // Items that vanished, or lost their payload, are marked off.
        for ((key, old) in previous.element as Map<String, ContentItem>) {
          val current = byKey[key]
          // A key stays unmarked if it is still present and either has a payload now or had none
          // before, so an item that had a payload and now has none is marked false.
          if (current != null && (current.payload != null || old.payload == null)) {
            continue
          }
          (secondary as ItemTracker).mark(key, false)
        }
        // The new map replaces the old one, so the next emission compares against this state.
        previous.element = byKey
      }
      12 -> {
        val interaction = value as UserInteraction
        val isPress = interaction is PressInteraction
        val node = primary as HighlightNode
        // Presses skip the highlight layer: the node handles them at once when it is ready and
        // otherwise queues them.
        if (isPress) {
          if (node.ready) {
            node.handlePress(interaction as PressInteraction)
          } else {
            node.queuedPresses.add(interaction)
          }
        } else {
          val scope = secondary as TaskScope
          var layer = node.highlight
          // The layer is created lazily on the first non-press interaction, and the node is
          // invalidated before the layer is attached.
          if (layer == null) {
            val bounded = node.bounded
            val alphaSource = node.alphaSource
            layer = HighlightLayer()
            layer.bounded = bounded
            layer.alphaSource = alphaSource
            layer.animatable = createAnimatedValue()
            layer.interactions = ArrayList<Any?>()
            invalidate(node)
            node.highlight = layer
          }
          val interactions = layer.interactions as ArrayList<Any?>
          if (interaction is HoverEntered) {
            interactions.add(interaction)
          } else if (interaction is HoverExited) {
            interactions.remove(interaction.enter)
          } else if (interaction is Focused) {
            interactions.add(interaction)
          } else if (interaction is Unfocused) {
            interactions.remove(interaction.focus)
          } else if (interaction is DragStarted) {
            interactions.add(interaction)
          } else if (interaction is DragStopped) {
            interactions.remove(interaction.start)
          } else {
            // Any other interaction returns here, leaving the layer as it was apart from its
            // possible creation above.
            if (interaction !is DragCancelled) {
              return
            }
            interactions.remove(interaction.start)
          }
          // The newest interaction that is still active decides the highlight, and an animation
          // starts only when that interaction changes.
          val newest = interactions.lastOrNull() as UserInteraction?
          if (layer.current as UserInteraction? != newest) {
            if (newest != null) {
              (layer.alphaSource as AlphaSource).read()
              val hovered = newest is HoverEntered
              // Targets are 0.08 for hover, 0.1 for focus and 0.16 for drag; hover keeps the
              // default spec, while focus and drag use TimedSpec(45, 0, defaultEasing).
              val target = if (hovered) 0.08f else if (newest is Focused) 0.1f else if (newest is DragStarted) 0.16f else 0.0f
              var spec = defaultHighlightSpec
              if (!hovered) {
                if (newest is Focused) {
                  spec = TimedSpec(45, 0, defaultEasing)
                } else if (newest is DragStarted) {
                  spec = TimedSpec(45, 0, defaultEasing)
                }
              }
              scope.launch(block = AnimatedScrollLambda(layer, target, spec))
            } else {
              val previous = layer.current as UserInteraction?
              var spec = defaultHighlightSpec
              // Only a drag that just ended fades with the 150 spec; hover and focus fade with the
              // default.
              if (previous !is HoverEntered && previous !is Focused && previous is DragStarted) {
                spec = TimedSpec(150, 0, defaultEasing)
              }
              scope.launch(block = LayerFadeTask(layer, spec, null, 24))
            }
            layer.current = newest
          }
        }
      }
      13 -> {
        val offset = value as PackedOffset
        val target = offset.packed
        val animated = primary as AnimatedValue
        // Animates only when both offsets are specified and their y components differ; otherwise snaps.
        if (((animated.value as PackedOffset).packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
            (0x7fffffff7fffffffL and target) != 9205357640488583168L &&
            Float.fromBits(((animated.value as PackedOffset).packed and 0xffffffffL).toInt()) !=
            Float.fromBits((0xffffffffL and target).toInt())) {
          (secondary as TaskScope).launch(block = OffsetTask(animated, target, null, 1))
        } else {
          // snapTo sets the value at once, with no task launched.
          animated.snapTo(offset)
        }
      }
      14 -> handleCount((value as Number).toInt())
      else -> (primary as Renderer).render(secondary as RenderTarget, value as RenderCommand)
    }
  }
}
