/*
 * Gives one widget, along one orientation, a start node, an end node and a dimension node in a
 * dependency graph, then resolves them. Subclasses wire the graph through applyDependencies,
 * applyTargets and applyValues. The helpers here link nodes in both directions, find the node an
 * anchor points at, and compute the size through the runType rule. resolveBetween then places
 * start and end between two resolved targets. Size rules can read the parent's runs or this
 * widget's other-orientation run, so those nodes must resolve first.
 */
package app.constraint;

import v.d_2;
import v.e_2;

public abstract class WidgetRun implements Dependency {
   /**
    * Picks the size rule in resolveDimensionRule: 0 clamps the offered size, 1 clamps dimension.m
    * and caps it by the offered size, 2 takes a share of the parent, and 3 derives the size from
    * the other run through a ratio. Any other value leaves the dimension unresolved.
    */
   public int runType;
   WidgetRunHolder resolver;
   e_2 widget;
   public int offset = 0;
   protected Alignment alignment;
   protected e_2.b_2 dimensionBehaviour;
   /**
    * getResolvedSize reads dimension.g only while dimension.j is set, and resolveBetween places
    * start and end only once j holds.
    */
   DimensionDependency dimension = new DimensionDependency(this);
   public DependencyNode end;
   public DependencyNode start;
   boolean resolved = false;

   public WidgetRun(e_2 widget) {
      this.start = new DependencyNode(this);
      this.end = new DependencyNode(this);
      this.alignment = Alignment.NONE;
      this.widget = widget;
   }

   @Override
   public abstract void a(Dependency dependency);

   /**
    * Links both ways: node lists target in l, and target lists node in k. A second call on the
    * same node overwrites the margin held in f.
    */
   protected final void connectWithOffset(DependencyNode node, DependencyNode target, int margin) {
      node.l.add(target);
      node.f = margin;
      target.k.add(node);
   }

   /**
    * Node waits on target and on this run's own dimension. It keeps the factor in h and the given
    * dependency in i, and registers in the k lists of both target and that dependency.
    */
   protected final void connectWithDimension(DependencyNode node, DependencyNode target, int factor, DimensionDependency dimensionDependency) {
      node.l.add(target);
      node.l.add(this.dimension);
      node.h = factor;
      node.i = dimensionDependency;
      target.k.add(node);
      dimensionDependency.k.add(node);
   }

   abstract void applyDependencies();

   abstract void applyTargets();

   abstract void applyValues();

   // A positive maximum takes precedence over the minimum.
   protected final int clampDimension(int size, int orientation) {
      // Example with floor z=10 and A=0: size 5 gives 10, since only the floor applies. With A=50,
      // size 80 gives 50, and size 5 gives 5, because the floor is skipped once a cap is set.
      int max;
      if (orientation == 0) {
         int maxSize = this.widget.A;
         max = Math.max(this.widget.z, size);
         if (maxSize > 0) {
            max = Math.min(maxSize, size);
         }

         if (max == size) {
            return size;
         }
      } else {
         int maxSize = this.widget.D;
         max = Math.max(this.widget.C, size);
         if (maxSize > 0) {
            max = Math.min(maxSize, size);
         }

         if (max == size) {
            return size;
         }
      }

      size = max;
      return size;
   }

   private void resolveDimensionRule(int orientation, int size) {
      // The size goes through d, so the dimension counts as resolved only on the branches that
      // call it. Case 2 with an unresolved parent and case 3 with an unresolved other run leave it
      // untouched.
      switch(this.runType) {
      case 0:
         this.dimension.d(this.clampDimension(size, orientation));
         break;
      case 1:
         // Example: wrap size 120 and 100 pixels offered resolves to 100; offered 200 resolves to
         // 120.
         int wrapSize = this.clampDimension(this.dimension.m, orientation);
         this.dimension.d(Math.min(wrapSize, size));
         break;
      case 2:
         e_2 parent = this.widget.K();
         if (parent != null) {
            DependencyNode parentDimension;
            if (orientation == 0) {
               parentDimension = parent.e.dimension;
            } else {
               parentDimension = parent.f.dimension;
            }

            if (parentDimension.j) {
               float percent;
               if (orientation == 0) {
                  percent = this.widget.B;
               } else {
                  percent = this.widget.E;
               }

               // Rounds to nearest: parent 301 at 0.5 gives (int)(150.5+0.5)=151, which is then
               // clamped.
               int percentSize = (int)((float)parentDimension.g * percent + 0.5F);
               this.dimension.d(this.clampDimension(percentSize, orientation));
            }
         }
         break;
      case 3:
         e_2 owner = this.widget;
         WidgetRun horizontalRun = owner.e;
         // When both of this widget's runs use the ratio rule, each would wait for the other, so
         // neither is sized here.
         if (horizontalRun.dimensionBehaviour == e_2.b_2.MATCH_CONSTRAINT && horizontalRun.runType == 3) {
            WidgetRun verticalRun = owner.f;
            if (verticalRun.dimensionBehaviour == e_2.b_2.MATCH_CONSTRAINT && verticalRun.runType == 3) {
               return;
            }
         }

         WidgetRun ratioRun;
         if (orientation == 0) {
            ratioRun = owner.f;
         } else {
            ratioRun = owner.e;
         }

         if (ratioRun.dimension.j) {
            float ratio = owner.v();
            int ratioSize;
            // Other run 200 with ratio 2 gives 400 for orientation 0 and 100 for orientation 1.
            // This result is not clamped.
            if (orientation == 1) {
               ratioSize = (int)((float)ratioRun.dimension.g / ratio + 0.5F);
            } else {
               ratioSize = (int)((float)ratioRun.dimension.g * ratio + 0.5F);
            }

            this.dimension.d(ratioSize);
         }
      default:
         break;
      }

   }

   /**
    * Maps the ordinal of the target anchor's type to a node on the target widget: 1 gives e.start,
    * 2 gives f.start, 3 gives e.end, 4 gives f.end and 5 gives f.k. Other ordinals, or an anchor
    * with no target, give null.
    */
   protected final DependencyNode resolveTargetNode(d_2 anchor) {
      d_2 target = anchor.f;
      if (target == null) {
         return null;
      } else {
         e_2 targetWidget = target.d;
         int type = anchor.f.e.ordinal();
         DependencyNode node;
         if (type != 1) {
            if (type != 2) {
               node = null;
               switch(type) {
               case 3:
                  node = targetWidget.e.end;
                  break;
               case 4:
                  node = targetWidget.f.end;
                  break;
               case 5:
                  node = targetWidget.f.k;
               }
            } else {
               node = targetWidget.f.start;
            }
         } else {
            node = targetWidget.e.start;
         }

         return node;
      }
   }

   /**
    * Like resolveTargetNode, but the orientation chooses the run (0 picks e, otherwise f).
    * Ordinals 1 and 2 map to its start and 3 and 4 to its end.
    */
   protected final DependencyNode resolveTargetNodeAt(d_2 anchor, int orientation) {
      d_2 target = anchor.f;
      if (target == null) {
         return null;
      } else {
         e_2 targetWidget = target.d;
         WidgetRun run;
         if (orientation == 0) {
            run = targetWidget.e;
         } else {
            run = targetWidget.f;
         }

         int type = target.e.ordinal();
         if (type != 1) {
            if (type != 2) {
               if (type != 3 && type != 4) {
                  return null;
               }

               return run.end;
            }

            return run.start;
         } else {
            return run.start;
         }
      }
   }

   /**
    * Gives 0 until the dimension node is resolved.
    */
   public long getResolvedSize() {
      DependencyNode node = this.dimension;
      long size;
      if (node.j) {
         size = (long)node.g;
      } else {
         size = 0L;
      }

      return size;
   }

   public boolean isResolved() {
      return this.resolved;
   }

   abstract boolean isUsable();

   protected void onAfterApply(Dependency dependency) {
   }

   protected void onBeforeApply(Dependency dependency) {
   }

   /**
    * Works only once both target nodes are resolved. Start sits one margin after the start target
    * and end one margin before the end target, and their gap is the space offered to the size
    * rule.
    */
   protected void resolveBetween(Dependency dependency, d_2 startAnchor, d_2 endAnchor, int orientation) {
      DependencyNode startTarget = this.resolveTargetNode(startAnchor);
      DependencyNode endTarget = this.resolveTargetNode(endAnchor);
      if (startTarget.j && endTarget.j) {
         int startPosition = startTarget.g + startAnchor.f();
         int endPosition = endTarget.g - endAnchor.f();
         int distance = endPosition - startPosition;
         // Only MATCH_CONSTRAINT sizes are computed here, and only once.
         if (!this.dimension.j && this.dimensionBehaviour == e_2.b_2.MATCH_CONSTRAINT) {
            this.resolveDimensionRule(orientation, distance);
         }

         if (this.dimension.j) {
            // Example: targets at 0 and 100 with margins 8 give 8 and 92, a distance of 84. A size
            // of 84 fits exactly.
            if (this.dimension.g == distance) {
               this.start.d(startPosition);
               this.end.d(endPosition);
            } else {
               float bias;
               if (orientation == 0) {
                  bias = this.widget.y();
               } else {
                  bias = this.widget.R();
               }

               // When both anchors point at the same node, margins are dropped and the run is
               // centred.
               if (startTarget == endTarget) {
                  startPosition = startTarget.g;
                  endPosition = endTarget.g;
                  bias = 0.5F;
               }

               int freeSpace = endPosition - startPosition - this.dimension.g;
               // Size 40 in the 8..92 span with bias 0.5: free space 44, start (int)(8+0.5+22)=30,
               // end 70.
               this.start.d((int)((float)startPosition + 0.5F + (float)freeSpace * bias));
               this.end.d(this.start.g + this.dimension.g);
            }

         }
      }
   }

   enum Alignment {
      NONE,
      START,
      END,
      CENTER
   }
}
