{application, standin_delayed_message_exchange,
 [{description, "Stand-in for the delayed-message exchange plugin (x-delayed-message)"},
  {vsn, "1.0.0"},
  {modules, [standin_delayed_message_exchange]},
  {registered, []},
  {applications, [kernel, stdlib, rabbit_common, rabbit]},
  {env, []}]}.
