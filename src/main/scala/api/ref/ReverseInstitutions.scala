/*
 * Builds a handler reference for the addinstitution action of the Institutions controller. Its
 * route is a fixed POST path, and the String argument does not appear in the path pattern.
 */
package api.ref

import api.Institutions
import play.api.mvc.HandlerRef
class ReverseInstitutions {


  def addinstitution(institution:String): HandlerRef[_] = new HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[Institutions]).addinstitution(institution),
    new play.core.Router.HandlerDef(this.getClass.getClassLoader, "", "api.Institutions", "addinstitution", Seq(classOf[String]), "POST", """""", Routes.prefix + """api/institutions/addinstitution""")
  )

}
