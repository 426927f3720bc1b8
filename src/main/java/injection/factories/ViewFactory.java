/*
 * Builds a View for Dagger from one ViewContext. Each get() fetches the ViewContext from its
 * provider and passes it to the View constructor, returning a new View per call.
 */
package injection.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

import views.ViewContext;

public final class ViewFactory implements Factory<View> {
   private final Provider<ViewContext> viewContext;

   public ViewFactory(Provider<ViewContext> viewContext) {
      this.viewContext = viewContext;
   }

   public static ViewFactory create(Provider<ViewContext> viewContext) {
      return new ViewFactory(viewContext);
   }

   public static View newInstance(ViewContext viewContext) {
      return new View(viewContext);
   }

   @Override
   public View get() {
      return newInstance(this.viewContext.get());
   }
}
