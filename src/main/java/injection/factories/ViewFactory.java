package injection.factories;

import views.ViewContext;

public final class ViewFactory implements D5.c_2<View> {
   private final N5.a_2<ViewContext> viewContext;

   public ViewFactory(N5.a_2<ViewContext> viewContext) {
      this.viewContext = viewContext;
   }

   public static ViewFactory create(N5.a_2<ViewContext> viewContext) {
      return new ViewFactory(viewContext);
   }

   public static View newInstance(ViewContext viewContext) {
      return new View(viewContext);
   }

   @Override
   public View get() {
      // A new View on each call, built from the current ViewContext.
      return newInstance(this.viewContext.get());
   }
}
