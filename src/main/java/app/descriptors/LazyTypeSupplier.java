/*
 * Computes one of three lazily needed values for a ResolvedClassHolder, selected by kind. Kind 0
 * checks a descriptor lookup and always yields null. Kind 1 resolves the class's type parameters
 * into descriptors. Any other kind builds a descriptor through DescriptorBuilder.
 */
package app.descriptors;

import java.util.ArrayList;

import app.collections.CollectionUtils;
import app.components.ChatStatus;
import app.components.ContentLambda;
import app.javamodel.ApiModel;
import app.javamodel.ButtonSize;
import app.resolve.DescriptorLookup;
import app.symbols.DescriptorBuilder;
import app.symbols.PackageFragment;

public final class LazyTypeSupplier
  implements kotlin.jvm.functions.Function0 {

  public final int kind;
  public final ResolvedClassHolder owner;


  public LazyTypeSupplier(ResolvedClassHolder owner, int kindx) {
    this.kind = kindx;
    this.owner = owner;
  }

  @Override
  public Object invoke() {

    // Any kind other than 0 or 1, including negative values, falls to the default branch.
    switch(this.kind) {
      case 0:
        // The provider's view is touched only when the lookup finds something. The cast and
        // dereference then throw if the provider is not a ChatStatus or has a null view.
        if (DescriptorLookup.find(this.owner) != null) {
          ((ChatStatus) this.owner.adapters.provider).view.getClass();
        }

        return null;

      case 1:
        ResolvedClassHolder classHolder = this.owner;
        ApiModel classDescriptor = classHolder.descriptor;
        ArrayList typeParameters = classDescriptor.getTypeParameters();
        ArrayList list = new ArrayList(CollectionUtils.sizeOrDefault(typeParameters, 10));


        // Resolved descriptors are added in the order of typeParameters, so each result sits at
        // its parameter's position.
        for (Object parameter2: typeParameters) {

          ButtonSize parameter = (ButtonSize)parameter2;
          ContentLambda signatureParameterResolver = (ContentLambda) classHolder.typeContext.resolver;
          PackageFragment typeParameterDescriptor = signatureParameterResolver.resolve(parameter);


          // An unresolved parameter stops the whole computation with an AssertionError rather than
          // returning a partial list.
          if(typeParameterDescriptor == null) {
            throw new AssertionError("Parameter " + parameter + " surely belongs to class " + classDescriptor + ", so it must be resolved");
          }

          list.add(typeParameterDescriptor);
        }

        return list;
      default:
        return DescriptorBuilder.build(this.owner);
    }
  }

}
