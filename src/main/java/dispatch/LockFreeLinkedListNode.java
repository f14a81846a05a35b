/*
 * Nodes form a doubly linked list whose links are read and written only through NEXT_UPDATER and
 * PREV_UPDATER, so threads can splice nodes out without locks. Subclasses decide through isRemoved
 * which nodes count as gone, and remove skips past such nodes when it joins neighbours.
 */
package dispatch;

import kotlinx.coroutines.internal.Symbol;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Doubly linked node whose links change only through the atomic updaters. getNext reports the
 * CLOSED marker as null.
 */
public abstract class LockFreeLinkedListNode {
   public static final AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Object> NEXT_UPDATER;
   public static final AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Object> PREV_UPDATER;
   private static final Symbol CLOSED = new Symbol("CLOSED");
   private volatile Object _next;
   private volatile Object _prev;

   static {
      NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_next");
      PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_prev");
   }

   public LockFreeLinkedListNode(LockFreeLinkedListNode prev) {
      PREV_UPDATER.set(this, prev);
   }

   public final void clearPrev() {
      PREV_UPDATER.lazySet(this, null);
   }

   public final LockFreeLinkedListNode getNext() {
      Object next = NEXT_UPDATER.get(this);
      LockFreeLinkedListNode node;
      if (next == CLOSED) {
         node = null;
      } else {
         node = (LockFreeLinkedListNode)next;
      }

      return node;
   }

   // Unlinks this node by joining its nearest live neighbours
   public final void remove() {
      // A node with no successor, or whose next is the CLOSED marker, is left alone.
      if (this.getNext() != null) {
         retry:
         while(true) {
            LockFreeLinkedListNode prev;

            // Walks back past removed predecessors to the nearest live one, or to null.
            for(prev = (LockFreeLinkedListNode)PREV_UPDATER.get(this); prev != null && prev.isRemoved(); prev = (LockFreeLinkedListNode)PREV_UPDATER.get(prev)) {
            }

            LockFreeLinkedListNode next = this.getNext();
            Intrinsics.checkNotNull(next);
            LockFreeLinkedListNode nextNext;
            // Walks forward past removed successors, but stops at a removed node whose own next is
            // null, since there is nowhere further to go.
            for(; next.isRemoved(); next = nextNext) {
               nextNext = next.getNext();
               if (nextNext == null) {
                  break;
               }
            }

            while(true) {
               Object oldPrev = PREV_UPDATER.get(next);
               // A successor whose prev is already null keeps null instead of being pointed at
               // prev.
               LockFreeLinkedListNode newPrev = oldPrev == null ? null : prev;

               do {
                  if (PREV_UPDATER.compareAndSet(next, oldPrev, newPrev)) {
                     if (prev != null) {
                        NEXT_UPDATER.set(prev, next);
                     }

                     // If either chosen neighbour was removed while linking, the splice may point
                     // at a dead node, so the whole search restarts.
                     if (next.isRemoved() && next.getNext() != null || prev != null && prev.isRemoved()) {
                        continue retry;
                     }
                     return;
                  }
               } while(PREV_UPDATER.get(next) == oldPrev);
            }
         }
      }
   }

   public abstract boolean isRemoved();
}
