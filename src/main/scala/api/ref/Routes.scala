package api.ref

/** The running application's router prefix, "/" when none runs. */
object Routes {
  def prefix: String = play.api.Play.maybeApplication.flatMap(_.routes).map(_.prefix).getOrElse("/")
}
