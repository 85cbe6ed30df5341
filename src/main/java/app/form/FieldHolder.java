/*
 * Abstract base for form field models: it stores a value, and subclasses report their kind and
 * text style.
 */
package app.form;

import messaging.ui.MessagingHelpers;

public abstract class FieldHolder {

   public final Object value;


   public abstract int getKind();

   public abstract MessagingHelpers getTextStyle();

   public FieldHolder(Object value) {
      this.value = value;
   }
}
